/*
 * Keeps the current and the latest version of an entity under one entity id, as type and id pairs,
 * and loads each one lazily through the DAO of its type's class. setLatest records a new version,
 * makes it current when the current one is missing or a shell, and writes at once. The auto-update
 * setters and setUpdateCompleted only mark the row dirty and leave the write to a later persist.
 * checkForUpdate picks a publication update check or a generic one from the current entity's
 * class. postConstruct puts the new reference into the DAO's object cache.
 */
package nz.co.synenex.fomo.rotorua.model.joins;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;
import nz.co.synenex.fomo.rotorua.model.Entity;
import nz.co.synenex.fomo.rotorua.model.Publication;
import nz.co.synenex.fomo.rotorua.model.enums.EntityType;
import nz.co.synenex.fomo.rotorua.model.factory.EntityFactory;
import nz.co.synenex.fomo.rotorua.operation.Operation;
import nz.co.synenex.fomo.rotorua.operation.update.EntityUpdateCheckOperation;
import nz.co.synenex.fomo.rotorua.operation.update.PublicationUpdateCheckOperation;
import nz.co.synenex.fomo.rotorua.persistence.ModelObjectCache;
import nz.co.synenex.fomo.rotorua.persistence.PersistenceManager;
import nz.co.synenex.fomo.rotorua.persistence.Persistent;
import nz.co.synenex.fomo.rotorua.utils.concurrent.BackgroundExecutor;

/**
 * Points at the current version of an entity, by its entity id, and at the latest version an
 * update check found. A shell current is replaced by the latest version as soon as there is one.
 */
@DatabaseTable
public class UnversionedReference<T extends Entity> implements Persistent {
	@Inject
	static PersistenceManager _persistenceManager;

	/**
	 * A raw type, since one table holds references to every entity type.
	 */
	static Dao<UnversionedReference, String> _dao = null;
	public static final Object DATABASE_LOCK = new Object();

	public static Dao<UnversionedReference, String> getDao() throws SQLException {
		if (_dao == null) {
			_dao = _persistenceManager.createDao(UnversionedReference.class);
		}
		return _dao;
	}

	@Inject
	BackgroundExecutor _executor;

	/**
	 * False means the row has unsaved changes: setters clear it, and persist sets it before
	 * writing.
	 */
	private final AtomicBoolean _persisted = new AtomicBoolean(false);
	private boolean _hasPostConstructed = false;
	/**
	 * Loaded lazily from the type and id columns; the objects themselves are not stored.
	 */
	private T _current;
	private T _latest;

	@DatabaseField(columnName = "id", id = true)
	private String _id;
	@DatabaseField(columnName = "currentType")
	private EntityType _currentType;
	@DatabaseField(columnName = "currentId")
	private String _currentId;
	@DatabaseField(columnName = "latestType")
	private EntityType _latestType;
	@DatabaseField(columnName = "latestId")
	private String _latestId;
	@DatabaseField(columnName = "tryAutoUpdate")
	private boolean _tryAutoUpdate;
	@DatabaseField(columnName = "forceAutoUpdate")
	private boolean _forceAutoUpdate;
	@DatabaseField(columnName = "tryAutoVisibilityUpdate")
	private boolean _tryAutoVisibilityUpdate;
	/**
	 * Milliseconds since the epoch at the end of the last check; 0 until one is recorded.
	 */
	@DatabaseField(columnName = "lastUpdateCheck")
	private long _lastUpdateCheck;

	UnversionedReference() {
		// Done in this constructor because rows that ORMLite loads also come through it.
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}

	public UnversionedReference(String entityId, T entity) {
		this();
		_id = entityId;
		_current = entity;
		// entity must not be null, since its type and id are read here.
		_currentType = EntityType.parse(entity);
		_currentId = entity.getId();
	}

	public String getEntityId() {
		return _id;
	}

	@SuppressWarnings("unchecked")
	private T load(EntityType type, String id) {
		// A reference that was never given a latest has null latest columns and loads nothing for
		// them.
		if (type == null || id == null) {
			return null;
		}
		try {
			// Uses the factory's type-to-class map; a type with no class passes a null class to
			// createDao.
			return (T) _persistenceManager.createDao(EntityFactory.getEntityClass(type)).queryForId(id);
		} catch (SQLException e) {
			DpsLog.e(DpsLogCategory.DATABASE, e, "Unable to load %s %s", type, id);
			return null;
		}
	}

	public synchronized T getCurrent() {
		if (_current == null) {
			// A failed load stays null, so later calls try again.
			_current = load(_currentType, _currentId);
		}
		return _current;
	}

	/**
	 * The latest version found, or the current one when no newer version was found.
	 */
	public synchronized T getLatest() {
		if (_latest == null) {
			// With no latest id the current version is cached as latest, and a later setLatest
			// replaces it.
			_latest = _latestId != null ? load(_latestType, _latestId) : getCurrent();
		}
		return _latest;
	}

	public void setLatest(T entity) {
		synchronized (this) {
			_latest = entity;
			_latestType = EntityType.parse(entity);
			_latestId = entity.getId();
			// Calls getCurrent while this monitor is held; Java monitors are reentrant, so this
			// does not block.
			T current = getCurrent();
			// If the current version is a shell publication from createPublication and a full
			// version arrives, both current and latest point at the full one; a current version
			// that is not a shell stays as it is.
			if (current == null || current.isShell()) {
				_current = entity;
				_currentType = _latestType;
				_currentId = _latestId;
			}
			// Marked dirty inside the lock and written right after the lock is released.
			_persisted.set(false);
		}
		try {
			// A database error is logged and not thrown, and the flag stays set, so a later
			// persist writes only after something marks the row dirty again.
			persist();
		} catch (SQLException e) {
			DpsLog.e(DpsLogCategory.DATABASE, e, "Unable to persist %s", this);
		}
	}

	/**
	 * Notes the end of an update check.
	 */
	public synchronized void setUpdateCompleted() {
		// Only marks the row dirty; the time is written by the next persist or backgroundPersist.
		_lastUpdateCheck = System.currentTimeMillis();
		_persisted.set(false);
	}

	/**
	 * Starts a check of the delivery service for a newer version of the entity.
	 */
	@SuppressWarnings("unchecked")
	public Operation checkForUpdate(boolean force, boolean background) throws Operation.DoubleStartException {
		// Chosen from the current version; a null current gets the generic operation.
		Operation operation = getCurrent() instanceof Publication
				? new PublicationUpdateCheckOperation((UnversionedReference<Publication>) this)
				: new EntityUpdateCheckOperation<T>(this);
		// Injected before start, so the operation has its dependencies when it runs on the
		// executor.
		MainApplication.getApplication().getApplicationGraph().inject(operation);
		// A DoubleStartException from start passes to the caller.
		operation.start(_executor);
		return operation;
	}

	public synchronized boolean shouldTryAutoUpdate() {
		return _tryAutoUpdate;
	}

	public synchronized void setTryAutoUpdate(boolean tryAutoUpdate) {
		// Setting the same value leaves the dirty flag alone, so it causes no write.
		if (_tryAutoUpdate != tryAutoUpdate) {
			_tryAutoUpdate = tryAutoUpdate;
			_persisted.set(false);
		}
	}

	public synchronized void setForceAutoUpdate(boolean forceAutoUpdate) {
		if (_forceAutoUpdate != forceAutoUpdate) {
			_forceAutoUpdate = forceAutoUpdate;
			_persisted.set(false);
		}
	}

	public synchronized void setTryAutoVisibilityUpdate(boolean tryAutoVisibilityUpdate) {
		if (_tryAutoVisibilityUpdate != tryAutoVisibilityUpdate) {
			_tryAutoVisibilityUpdate = tryAutoVisibilityUpdate;
			_persisted.set(false);
		}
	}

	@Override
	public void persist() throws SQLException {
		// Only the first persist after a change writes, and concurrent callers cannot both write
		// the same state.
		if (!_persisted.getAndSet(true)) {
			synchronized (DATABASE_LOCK) {
				getDao().createOrUpdate(this);
			}
		}
	}

	public void backgroundPersist() {
		_executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					persist();
				} catch (SQLException e) {
					DpsLog.e(DpsLogCategory.DATABASE, e, "Unable to persist %s", UnversionedReference.this);
				}
			}
		});
	}

	@Override
	public void postConstruct() {
		_hasPostConstructed = true;
		// Puts this instance into the DAO's object cache under its id, so queries that go through
		// the cache return this object.
		try {
			((ModelObjectCache) getDao().getObjectCache()).silentPut(UnversionedReference.class, _id, this);
		} catch (SQLException e) {
			// A cache failure is only logged, and the reference still counts as post-constructed.
			DpsLog.e(DpsLogCategory.DATABASE, e, "Failed to add an UnversionedReference to the ModelObjectCache");
		}
	}

	@Override
	public boolean shouldPostConstruct() {
		return !_hasPostConstructed;
	}

	@Override
	public String toString() {
		return "[UnversionedReference " + _id + "]";
	}
}
