/*
 * Collects the unversioned references of the filtered collections whose hash column is set. It
 * first queries FilteredCollectionData for rows with a hash, then looks up each row's entity id in
 * UnversionedReference.
 */
package nz.co.synenex.fomo.rotorua.utils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;
import nz.co.synenex.fomo.rotorua.model.FilteredCollectionData;
import nz.co.synenex.fomo.rotorua.model.joins.UnversionedReference;

/**
 * Queries across the model's tables.
 */
@Singleton
public class DatabaseUtils {
	@Inject
	public DatabaseUtils() {
	}

	/**
	 * The references of the filtered collections that have a content visibility hash, whose
	 * content depends on the reader's entitlements.
	 */
	@SuppressWarnings("rawtypes")
	public List<UnversionedReference> getAllUnversionedReferenceCollectionWithHash() {
		List<UnversionedReference> references = new ArrayList<UnversionedReference>();
		try {
			List<FilteredCollectionData> data;
			// Each DAO call holds its own class's DATABASE_LOCK; the two locks are taken one after
			// the other, never nested.
			synchronized (FilteredCollectionData.DATABASE_LOCK) {
				data = FilteredCollectionData.getDao().queryBuilder().where().isNotNull("hash").query();
			}
			for (FilteredCollectionData collectionData : data) {
				UnversionedReference reference;
				synchronized (UnversionedReference.DATABASE_LOCK) {
					reference = UnversionedReference.getDao().queryForId(collectionData.getEntityId());
				}
				// A collection with no matching reference row is skipped rather than added as
				// null.
				if (reference != null) {
					references.add(reference);
				}
			}
		} catch (SQLException e) {
			// On a database error the references found so far are returned, so the list may be
			// partial rather than empty.
			DpsLog.e(DpsLogCategory.DATABASE, e, "Unable to load the collections with a hash");
		}
		return references;
	}
}
