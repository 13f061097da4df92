/*
 * OrmLite-mapped account record keyed by id, whose permission and publication lists are stored as
 * serialized columns. All instances share one lazily created Dao, built from the statically
 * injected PersistenceManager, and DATABASE_LOCK serializes writes through it. After a load,
 * postConstruct registers the object in the model cache and subscribes to each publication's
 * logo-changed signal. Each logo change clears the persisted flag, so the next persist or
 * backgroundPersist writes the row again.
 */
package nz.co.synenex.fomo.rotorua.model.preflight;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;
import nz.co.synenex.fomo.rotorua.persistence.ModelObjectCache;
import nz.co.synenex.fomo.rotorua.persistence.PersistenceManager;
import nz.co.synenex.fomo.rotorua.persistence.Persistent;
import nz.co.synenex.fomo.rotorua.signal.Signal;
import nz.co.synenex.fomo.rotorua.utils.concurrent.BackgroundExecutor;

@DatabaseTable
public class MasterAccount implements Persistent, Comparable<MasterAccount> {
	@Inject
	static PersistenceManager _persistenceManager;

	/**
	 * Shared by every instance; null until the first getDao call.
	 */
	static Dao<MasterAccount, String> _dao = null;
	public static final Object DATABASE_LOCK = new Object();

	/**
	 * Needs _persistenceManager to have been statically injected before the first call, otherwise
	 * creating the Dao dereferences null.
	 */
	public static Dao<MasterAccount, String> getDao() throws SQLException {
		if (_dao == null) {
			_dao = _persistenceManager.createDao(MasterAccount.class);
		}
		return _dao;
	}

	@Inject
	BackgroundExecutor _executor;
	protected final ReentrantReadWriteLock _lock = new ReentrantReadWriteLock();
	protected final Lock _readLock = _lock.readLock();
	protected final Lock _writeLock = _lock.writeLock();
	private boolean _hasPostConstructed = false;
	/**
	 * True while the stored row matches this object; the logo handler resets it to false to mark
	 * the record dirty.
	 */
	protected final AtomicBoolean _persisted = new AtomicBoolean(false);
	/**
	 * When true, persist never writes, even if the record is dirty.
	 */
	private final AtomicBoolean _unpersisted = new AtomicBoolean(false);
	/**
	 * Held in a field so the same handler instance is added to every publication's signal.
	 */
	private final Signal.Handler<String> _publicationsChangedHandler = new Signal.Handler<String>() {
		@Override
		public void onDispatch(String data) {
			_persisted.set(false);
		}
	};
	@DatabaseField(columnName = "id", id = true)
	private String _id;
	@DatabaseField(columnName = "title")
	private String _title;
	/**
	 * SERIALIZABLE stores the list as a Java-serialized blob, so PreflightPublication's
	 * writeObject and readObject define the stored form.
	 */
	@DatabaseField(columnName = "permissions", dataType = DataType.SERIALIZABLE)
	private ArrayList<String> _permissions;
	@DatabaseField(columnName = "publications", dataType = DataType.SERIALIZABLE)
	private ArrayList<PreflightPublication> _publications;

	/**
	 * Needed for OrmLite loads and for the inject adapter's get().
	 */
	public MasterAccount() {
	}

	public MasterAccount(String id, String title,
			ArrayList<String> permissions, ArrayList<PreflightPublication> publications) {
		_id = id;
		_title = title;
		_permissions = permissions;
		_publications = publications;
	}

	public String getTitle() {
		return _title;
	}

	public List<String> getPermissions() {
		return _permissions;
	}

	public List<PreflightPublication> getPublications() {
		return _publications;
	}

	@Override
	public void postConstruct() {
		_hasPostConstructed = true;
		// silentPut registers the loaded object in the cache so later lookups by id can reuse this
		// instance.
		try {
			((ModelObjectCache) getDao().getObjectCache()).silentPut(MasterAccount.class, _id, this);
		} catch (SQLException e) {
			DpsLog.e(DpsLogCategory.DATABASE, e,
					"Failed to add an MasterAccount to the ModelObjectCache");
		}
		// A null publications list throws here, after the cache put has already happened.
		for (PreflightPublication pub : _publications) {
			pub.getLogoChangedSignal().add(_publicationsChangedHandler);
		}
	}



	@Override
	public boolean shouldPostConstruct() {
		return !_hasPostConstructed;
	}



	@Override
	public void persist() throws SQLException {
		_readLock.lock();
		try {
			// getAndSet both tests and marks in one step: the first call flips false to true and
			// writes, a second call sees true and skips, and after a logo change resets the flag
			// the next call writes again. The flag is set even when _unpersisted blocks the write.
			if (!_persisted.getAndSet(true) && !_unpersisted.get()) {
				// The lock is shared across all accounts, so only one thread at a time writes
				// through the Dao.
				synchronized (MasterAccount.DATABASE_LOCK) {
					MasterAccount.getDao().createOrUpdate(this);
				}
				DpsLog.d(DpsLogCategory.DATABASE, "%s %s@%x persisted.", getClass()
						.getSimpleName(), _id, hashCode());

			}
		} finally {
			_readLock.unlock();
		}
	}



	/**
	 * Runs persist() on a background thread
	 */
	public void backgroundPersist() {
		// SQLExceptions are logged inside the task rather than thrown to the caller.
		_executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					persist();
				} catch (SQLException e) {
					DpsLog.e(DpsLogCategory.DATABASE, e,
							"Unable to persist account [%s]", MasterAccount.this);
				}
			}
		});
	}

	@Override
	public int compareTo(MasterAccount another) {
		// Ordering is by title, ignoring case; a null title on either side throws
		// NullPointerException.
		return this._title.compareToIgnoreCase(another._title);
	}

}
