/*
 * A shared resource entity that adds a stored last-modified value to the inherited Entity fields.
 * The value is taken from the descriptor when the entity is built and refreshed on every update.
 * The entity's own static DAO and lock reach the inherited persistence code through getInternalDao
 * and getDatabaseLock.
 */
package nz.co.synenex.fomo.rotorua.model;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.model.vo.EntityDescriptor;
import nz.co.synenex.fomo.rotorua.persistence.PersistenceManager;
import nz.co.synenex.fomo.rotorua.signal.PropertyChange;

/**
 * A file shared by several pieces of content; its last-modified date is sent with update checks.
 */
@DatabaseTable
public class SharedResource extends Entity<SharedResource> {
	@Inject
	static PersistenceManager _persistenceManager;

	static Dao<SharedResource, String> _dao = null;
	public static final Object DATABASE_LOCK = new Object();

	public static Dao<SharedResource, String> getDao() throws SQLException {
		if (_dao == null) {
			_dao = _persistenceManager.createDao(SharedResource.class);
		}
		return _dao;
	}

	/**
	 * Kept as the descriptor's string, with no parsing; it can be null when the descriptor has
	 * none.
	 */
	@DatabaseField(columnName = "lastModified")
	protected String _lastModified;

	SharedResource() {
	}

	public SharedResource(EntityDescriptor descriptor) {
		super(descriptor);
		_lastModified = descriptor.lastModified;
	}

	@Override
	protected Dao<SharedResource, String> getInternalDao() throws SQLException {
		return getDao();
	}

	@Override
	protected Object getDatabaseLock() {
		return DATABASE_LOCK;
	}

	@Override
	protected void updateFields(List<PropertyChange<SharedResource>> changes, Object owner, EntityDescriptor descriptor) {
		super.updateFields(changes, owner, descriptor);
		// The descriptor's value, null included, is passed to change, which records the update in
		// changes; its result is kept.
		_lastModified = change(changes, owner, "lastModified", _lastModified, descriptor.lastModified);
	}

	public String getLastModified() {
		return _lastModified;
	}
}
