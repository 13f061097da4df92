/*
 * Stores the joins between dynamic banners and shared resources in their own table, with an int id
 * generated by the database and a lazily created static DAO. persist holds the read lock inherited
 * from DynamicContentSharedResource and writes a row at most once. It writes nothing once the join
 * is marked unpersisted.
 */
package nz.co.synenex.fomo.rotorua.model.joins;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.model.DynamicBanner;
import nz.co.synenex.fomo.rotorua.model.SharedResource;
import nz.co.synenex.fomo.rotorua.model.vo.Resource;
import nz.co.synenex.fomo.rotorua.persistence.PersistenceManager;

@DatabaseTable
public class DynamicBannerSharedResource extends DynamicContentSharedResource {
	@Inject
	static PersistenceManager _persistenceManager;

	static Dao<DynamicBannerSharedResource, Integer> _dao = null;
	public static final Object DATABASE_LOCK = new Object();

	public static Dao<DynamicBannerSharedResource, Integer> getDao() throws SQLException {
		if (_dao == null) {
			// Integer.class is passed because this table's id is a generated int and not a string
			// entity id.
			_dao = _persistenceManager.createDao(DynamicBannerSharedResource.class, Integer.class);
		}
		return _dao;
	}

	DynamicBannerSharedResource() {
	}

	public DynamicBannerSharedResource(DynamicBanner banner, Resource resource, UnversionedReference<SharedResource> sharedResource) {
		super(banner, resource, sharedResource);
	}

	@Override
	public void persist() throws SQLException {
		// Holding the read lock lets persist calls overlap each other but not a holder of the
		// write lock.
		_readLock.lock();
		try {
			// _persisted is set even when _unpersisted blocks the write, so later calls do not
			// write either.
			if (!_persisted.getAndSet(true) && !_unpersisted.get()) {
				synchronized (DATABASE_LOCK) {
					getDao().createOrUpdate(this);
				}
			}
		} finally {
			_readLock.unlock();
		}
	}
}
