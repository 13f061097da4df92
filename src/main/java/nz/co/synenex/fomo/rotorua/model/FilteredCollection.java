/*
 * Stores collections in a separate table from plain collections, and alongside each one writes a
 * FilteredCollectionData row keyed by the same entity id that holds the descriptor's content
 * visibility hash. The row is written when the collection is built from a descriptor and again
 * after every field update from one, so it follows the latest descriptor. The static DAO and lock
 * are shared by every instance, and the inherited persistence code reaches them through
 * getInternalDao and getDatabaseLock.
 */
package nz.co.synenex.fomo.rotorua.model;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.List;

import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;
import nz.co.synenex.fomo.rotorua.model.vo.CollectionDescriptor;
import nz.co.synenex.fomo.rotorua.model.vo.EntityDescriptor;
import nz.co.synenex.fomo.rotorua.signal.PropertyChange;

/**
 * A collection whose visible content depends on the reader's entitlements; its content visibility
 * hash is kept as FilteredCollectionData.
 */
@DatabaseTable
public class FilteredCollection extends Collection {
	/**
	 * Stays null until getFilteredDao first creates it.
	 */
	static Dao<FilteredCollection, String> _filteredDao = null;
	public static final Object FILTERED_DATABASE_LOCK = new Object();

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static Dao<FilteredCollection, String> getFilteredDao() throws SQLException {
		if (_filteredDao == null) {
			_filteredDao = _persistenceManager.createDao(FilteredCollection.class);
		}
		return _filteredDao;
	}

	FilteredCollection() {
	}

	public FilteredCollection(CollectionDescriptor descriptor) {
		super(descriptor);
		saveVisibility(descriptor);
	}

	@Override
	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected Dao<Collection, String> getInternalDao() throws SQLException {
		// Raw cast: the DAO is typed by FilteredCollection, but the superclass expects one typed
		// by Collection; the stored objects fit because FilteredCollection extends Collection.
		return (Dao) getFilteredDao();
	}

	@Override
	protected Object getDatabaseLock() {
		return FILTERED_DATABASE_LOCK;
	}

	@Override
	protected void updateFields(List<PropertyChange<Collection>> changes, Object owner, EntityDescriptor descriptor) {
		super.updateFields(changes, owner, descriptor);
		// Runs after the superclass has applied the descriptor, so the visibility row is rewritten
		// on every update even when no other field changed; the cast requires updates to come with
		// a CollectionDescriptor.
		saveVisibility((CollectionDescriptor) descriptor);
	}

	private void saveVisibility(CollectionDescriptor descriptor) {
		// A descriptor without a visibility response yields a null hash, and createOrUpdate then
		// overwrites any earlier hash stored for the same entity id.
		String hash = descriptor.contentVisibilityResponse != null ? descriptor.contentVisibilityResponse.hash : null;
		try {
			synchronized (FilteredCollectionData.DATABASE_LOCK) {
				FilteredCollectionData.getDao().createOrUpdate(new FilteredCollectionData(getEntityId(), hash));
			}
		} catch (SQLException e) {
			// The failure is logged and swallowed, so construction and updates still complete
			// without the visibility row.
			DpsLog.e(DpsLogCategory.DATABASE, e, "Unable to store the content visibility of %s", this);
		}
	}
}
