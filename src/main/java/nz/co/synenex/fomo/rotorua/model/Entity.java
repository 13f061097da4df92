package nz.co.synenex.fomo.rotorua.model;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;

import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;
import nz.co.synenex.fomo.rotorua.entitlement.EdgeAuthToken;
import nz.co.synenex.fomo.rotorua.model.vo.EntityDescriptor;
import nz.co.synenex.fomo.rotorua.model.vo.LinkDescriptor;
import nz.co.synenex.fomo.rotorua.operation.Operation;
import nz.co.synenex.fomo.rotorua.operation.refresh.EntityRefreshOperation;
import nz.co.synenex.fomo.rotorua.persistence.ModelObjectCache;
import nz.co.synenex.fomo.rotorua.persistence.Persistent;
import nz.co.synenex.fomo.rotorua.signal.PropertyChange;
import nz.co.synenex.fomo.rotorua.signal.SignalFactory;
import nz.co.synenex.fomo.rotorua.utils.EntityDeliveryServiceParser;
import nz.co.synenex.fomo.rotorua.utils.EntityDeliveryServiceParserException;
import nz.co.synenex.fomo.rotorua.utils.ModificationKey;
import nz.co.synenex.fomo.rotorua.utils.concurrent.BackgroundExecutor;

/**
 * A versioned object of the delivery service, stored in its own table. Its id is its entity id
 * plus its version; a shell (known only by its href) has not been fetched yet. Every instance,
 * new or loaded, is injected when it is constructed.
 */
public abstract class Entity<T extends Entity<T>> implements Persistent {
	@Inject
	SignalFactory _signalFactory;
	@Inject
	BackgroundExecutor _executor;
	@Inject
	EntityDeliveryServiceParser _entityParser;

	protected final ReentrantReadWriteLock _lock = new ReentrantReadWriteLock();
	protected final Lock _readLock = _lock.readLock();
	protected final Lock _writeLock = _lock.writeLock();
	protected final AtomicBoolean _persisted = new AtomicBoolean(false);
	protected final AtomicBoolean _unpersisted = new AtomicBoolean(false);
	private boolean _hasPostConstructed = false;
	protected SignalFactory.SignalImpl<List<PropertyChange<T>>> _changedSignal;
	private EdgeAuthToken _edgeAuthToken;

	@DatabaseField(columnName = "id", id = true)
	protected String _id;
	@DatabaseField(columnName = "entityId", index = true)
	protected String _entityId;
	@DatabaseField(columnName = "name")
	protected String _name;
	@DatabaseField(columnName = "version")
	protected String _version;
	@DatabaseField(columnName = "selfHref")
	protected String _selfHref;
	@DatabaseField(columnName = "latestVersionHref")
	protected String _latestVersionHref;
	@DatabaseField(columnName = "isShell")
	protected boolean _isShell;

	protected Entity() {
		MainApplication.getApplication().getApplicationGraph().inject(this);
		_changedSignal = _signalFactory.createSignal();
	}

	protected Entity(EntityDescriptor descriptor) {
		this();
		_id = getId(descriptor);
		_entityId = descriptor.entityId;
		_name = descriptor.entityName;
		_version = descriptor.version;
		_selfHref = descriptor.selfHref;
		_latestVersionHref = descriptor.latestVersionHref;
		// A descriptor made from a bare href carries no links: the entity is not fetched yet.
		_isShell = descriptor.links == null;
	}

	/**
	 * The id an entity of this descriptor has: the entity id, with the version when there is one.
	 */
	public static String getId(EntityDescriptor descriptor) {
		return descriptor.version == null ? descriptor.entityId : descriptor.entityId + ";version=" + descriptor.version;
	}

	/**
	 * The href of the descriptor's link of the rel, or null.
	 */
	protected static String getHref(EntityDescriptor descriptor, String rel) {
		LinkDescriptor link = descriptor.links != null ? descriptor.links.get(rel) : null;
		return link != null ? link.href : null;
	}

	protected abstract Dao<T, String> getInternalDao() throws SQLException;

	protected abstract Object getDatabaseLock();

	public String getId() {
		return _id;
	}

	public String getEntityId() {
		return _entityId;
	}

	public String getName() {
		return _name;
	}

	public String getSelfHref() {
		return _selfHref;
	}

	public String getLatestVersionHref() {
		return _latestVersionHref;
	}

	public boolean isShell() {
		return _isShell;
	}

	public boolean isVersioned() {
		return _version != null;
	}

	/**
	 * Whether the descriptor describes this entity as it is: same entity and version. A shell is
	 * the same as any descriptor of its entity, so fetching it fills it in place.
	 */
	public boolean isSame(EntityDescriptor descriptor) {
		return Objects.equals(_entityId, descriptor.entityId) && (_isShell || Objects.equals(_version, descriptor.version));
	}

	/**
	 * Whether the descriptor is of this entity at this version.
	 */
	public boolean isSimilar(EntityDescriptor descriptor) {
		return Objects.equals(_entityId, descriptor.entityId) && Objects.equals(_version, descriptor.version);
	}

	public void setEdgeAuthToken(EdgeAuthToken edgeAuthToken) {
		_edgeAuthToken = edgeAuthToken;
	}

	public EntityDescriptor jsonToDescriptor(InputStream json) throws EntityDeliveryServiceParserException {
		return _entityParser.parseEntity(json);
	}

	/**
	 * Takes the descriptor's values; the changes are dispatched once, after the write lock is
	 * released, unless suppressed.
	 */
	public List<PropertyChange<T>> updateWith(ModificationKey modificationKey, Object newModificationKeyOwner,
			EntityDescriptor newObjectData, boolean suppressChangeSignal) {
		List<PropertyChange<T>> changes = new ArrayList<PropertyChange<T>>();
		_writeLock.lock();
		try {
			updateFields(changes, newModificationKeyOwner, newObjectData);
			if (!changes.isEmpty()) {
				_persisted.set(false);
			}
		} finally {
			_writeLock.unlock();
		}
		if (!changes.isEmpty() && !suppressChangeSignal) {
			_changedSignal.dispatch(changes);
		}
		return changes;
	}

	/**
	 * Called under the write lock: copies the descriptor's fields, adding a change for each value
	 * that differs.
	 */
	protected void updateFields(List<PropertyChange<T>> changes, Object owner, EntityDescriptor descriptor) {
		_name = change(changes, owner, "name", _name, descriptor.entityName);
		_version = change(changes, owner, "version", _version, descriptor.version);
		_selfHref = change(changes, owner, "selfHref", _selfHref, descriptor.selfHref);
		_latestVersionHref = change(changes, owner, "latestVersionHref", _latestVersionHref, descriptor.latestVersionHref);
		if (_isShell && descriptor.links != null) {
			changes.add(new PropertyChange<T>(self(), "isShell", true, false, owner));
			_isShell = false;
		}
	}

	protected <V> V change(List<PropertyChange<T>> changes, Object owner, String property, V oldValue, V newValue) {
		if (!Objects.equals(oldValue, newValue)) {
			changes.add(new PropertyChange<T>(self(), property, oldValue, newValue, owner));
		}
		return newValue;
	}

	@SuppressWarnings("unchecked")
	protected T self() {
		return (T) this;
	}

	/**
	 * Starts the operation that fetches this entity from the delivery service.
	 */
	public EntityRefreshOperation refresh() throws Operation.DoubleStartException {
		EntityRefreshOperation operation = createRefreshOperation();
		MainApplication.getApplication().getApplicationGraph().inject(operation);
		operation.start(_executor);
		return operation;
	}

	protected EntityRefreshOperation createRefreshOperation() {
		return new EntityRefreshOperation(this);
	}

	@Override
	public void persist() throws SQLException {
		_readLock.lock();
		try {
			// Written once per change; nothing is written once the entity is unpersisted.
			if (!_persisted.getAndSet(true) && !_unpersisted.get()) {
				synchronized (getDatabaseLock()) {
					getInternalDao().createOrUpdate(self());
				}
			}
		} finally {
			_readLock.unlock();
		}
	}

	public void backgroundPersist() {
		_executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					persist();
				} catch (SQLException e) {
					DpsLog.e(DpsLogCategory.DATABASE, e, "Unable to persist %s", Entity.this);
				}
			}
		});
	}

	@Override
	public void postConstruct() {
		_hasPostConstructed = true;
		try {
			((ModelObjectCache) getInternalDao().getObjectCache()).silentPut(getClass(), getId(), this);
		} catch (SQLException e) {
			DpsLog.e(DpsLogCategory.DATABASE, e, "Failed to add an Entity to the ModelObjectCache");
		}
	}

	@Override
	public boolean shouldPostConstruct() {
		return !_hasPostConstructed;
	}

	@Override
	public String toString() {
		return "[" + getClass().getSimpleName() + " " + _id + "]";
	}
}
