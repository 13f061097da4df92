/*
 * Persists layouts in their own table through a lazily created static DAO and lock, which the
 * inherited Entity code reaches through getInternalDao and getDatabaseLock. A refresh of a layout
 * is delegated to a LayoutRefreshOperation built around the instance.
 */
package nz.co.synenex.fomo.rotorua.model;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.model.vo.EntityDescriptor;
import nz.co.synenex.fomo.rotorua.operation.refresh.EntityRefreshOperation;
import nz.co.synenex.fomo.rotorua.operation.refresh.LayoutRefreshOperation;
import nz.co.synenex.fomo.rotorua.persistence.PersistenceManager;

/**
 * How a collection lays out its cards; its card templates come with it.
 */
@DatabaseTable
public class Layout extends Entity<Layout> {
	/**
	 * Static injection; it must be done before getDao is first called.
	 */
	@Inject
	static PersistenceManager _persistenceManager;

	static Dao<Layout, String> _dao = null;
	public static final Object DATABASE_LOCK = new Object();

	public static Dao<Layout, String> getDao() throws SQLException {
		if (_dao == null) {
			_dao = _persistenceManager.createDao(Layout.class);
		}
		return _dao;
	}

	/**
	 * No-argument constructor that ORMLite uses when it loads rows.
	 */
	Layout() {
	}

	public Layout(EntityDescriptor descriptor) {
		super(descriptor);
	}

	@Override
	protected Dao<Layout, String> getInternalDao() throws SQLException {
		return getDao();
	}

	@Override
	protected Object getDatabaseLock() {
		return DATABASE_LOCK;
	}

	@Override
	protected EntityRefreshOperation createRefreshOperation() {
		return new LayoutRefreshOperation(this);
	}
}
