/*
 * Persists a collection's banner card through ORMLite, handing the inherited persistence code this
 * class's table DAO and a lock shared by all banners, so their writes are serialized.
 */
package nz.co.synenex.fomo.rotorua.model;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.model.vo.EntityDescriptor;
import nz.co.synenex.fomo.rotorua.persistence.PersistenceManager;

/**
 * A banner card of a collection.
 */
@DatabaseTable
public class Banner extends ContentElement<Banner> {
	@Inject
	static PersistenceManager _persistenceManager;

	static Dao<Banner, String> _dao = null;
	public static final Object DATABASE_LOCK = new Object();

	/**
	 * Creates the DAO on first use from the statically injected persistence manager, which must be
	 * injected before this call.
	 */
	public static Dao<Banner, String> getDao() throws SQLException {
		if (_dao == null) {
			_dao = _persistenceManager.createDao(Banner.class);
		}
		return _dao;
	}

	Banner() {
	}

	public Banner(EntityDescriptor descriptor) {
		super(descriptor);
	}

	@Override
	protected Dao<Banner, String> getInternalDao() throws SQLException {
		return getDao();
	}

	@Override
	protected Object getDatabaseLock() {
		return DATABASE_LOCK;
	}
}
