package nz.co.synenex.fomo.rotorua.model;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.persistence.PersistenceManager;

/**
 * The content visibility hash of a filtered collection, by its entity id. A collection with a
 * hash shows content that depends on the reader's entitlements.
 */
@DatabaseTable
public class FilteredCollectionData {
	@Inject
	static PersistenceManager _persistenceManager;

	static Dao<FilteredCollectionData, String> _dao = null;
	public static final Object DATABASE_LOCK = new Object();

	public static Dao<FilteredCollectionData, String> getDao() throws SQLException {
		if (_dao == null) {
			_dao = _persistenceManager.createDao(FilteredCollectionData.class);
		}
		return _dao;
	}

	@DatabaseField(columnName = "entityId", id = true)
	private String _entityId;
	@DatabaseField(columnName = "hash")
	private String _hash;

	FilteredCollectionData() {
	}

	public FilteredCollectionData(String entityId, String hash) {
		_entityId = entityId;
		_hash = hash;
	}

	public String getEntityId() {
		return _entityId;
	}
}
