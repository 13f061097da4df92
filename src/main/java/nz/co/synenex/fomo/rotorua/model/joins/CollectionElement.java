/*
 * Records which content element sits at which index of which collection, keyed by a string id
 * built from the collection id and the index. The collection and the content element are stored as
 * a type and an id, and are loaded lazily through ContentElement.find; a failed load is logged and
 * gives null. Scroll position changes are dispatched on the element's changed signal as a
 * one-entry list of property changes. persist writes the row at most once for each instance,
 * either directly or on the background executor.
 */
package nz.co.synenex.fomo.rotorua.model.joins;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.collectionview.controller.NavigationController;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;
import nz.co.synenex.fomo.rotorua.model.Collection;
import nz.co.synenex.fomo.rotorua.model.CollectionScrollPosition;
import nz.co.synenex.fomo.rotorua.model.ContentElement;
import nz.co.synenex.fomo.rotorua.model.enums.EntityType;
import nz.co.synenex.fomo.rotorua.persistence.PersistenceManager;
import nz.co.synenex.fomo.rotorua.persistence.Persistent;
import nz.co.synenex.fomo.rotorua.signal.PropertyChange;
import nz.co.synenex.fomo.rotorua.signal.Signal;
import nz.co.synenex.fomo.rotorua.signal.SignalFactory;
import nz.co.synenex.fomo.rotorua.utils.concurrent.BackgroundExecutor;

/**
 * A content element at its place in a collection; the top-level content has no collection. The
 * scroll position of the element's view lives only in memory.
 */
@DatabaseTable
public class CollectionElement implements Persistent {
	@Inject
	static PersistenceManager _persistenceManager;

	static Dao<CollectionElement, String> _dao = null;
	public static final Object DATABASE_LOCK = new Object();

	public static Dao<CollectionElement, String> getDao() throws SQLException {
		if (_dao == null) {
			_dao = _persistenceManager.createDao(CollectionElement.class);
		}
		return _dao;
	}

	@Inject
	BackgroundExecutor _executor;
	@Inject
	SignalFactory _signalFactory;

	/**
	 * Set on the first persist and never reset, so each instance is written at most once.
	 */
	private final AtomicBoolean _persisted = new AtomicBoolean(false);
	private boolean _hasPostConstructed = false;
	private SignalFactory.SignalImpl<List<PropertyChange<CollectionElement>>> _changedSignal;
	/**
	 * Lazily loaded caches of the related objects; only their type and id columns are stored.
	 */
	private Collection _collection;
	private ContentElement<?> _contentElement;
	private CollectionScrollPosition _scrollPosition;

	@DatabaseField(columnName = "id", id = true)
	private String _id;
	@DatabaseField(columnName = "collectionType")
	private EntityType _collectionType;
	/**
	 * Indexed for queries by collection.
	 */
	@DatabaseField(columnName = "collectionId", index = true)
	private String _collectionId;
	@DatabaseField(columnName = "contentElementType")
	private EntityType _contentElementType;
	@DatabaseField(columnName = "contentElementId")
	private String _contentElementId;
	@DatabaseField(columnName = "elementIndex")
	private int _index;

	CollectionElement() {
		// Done here because rows that ORMLite loads also come through this constructor and need
		// the executor and the signal factory.
		MainApplication.getApplication().getApplicationGraph().inject(this);
		_changedSignal = _signalFactory.createSignal();
	}

	public CollectionElement(Collection collection, ContentElement<?> contentElement, int index) {
		this();
		_collection = collection;
		_contentElement = contentElement;
		_index = index;
		// A null collection marks top-level content, and its collection type and id stay null.
		if (collection != null) {
			_collectionType = EntityType.parse(collection);
			_collectionId = collection.getId();
		}
		// contentElement must not be null, since its id feeds the element id.
		_contentElementType = EntityType.parse(contentElement);
		_contentElementId = contentElement.getId();
		// In collection "c1" at index 3 the id is "c1#3"; top-level content "p1" at index 0 gives
		// "p1;top#0".
		_id = (_collectionId != null ? _collectionId : _contentElementId + ";top") + "#" + index;
	}

	public String getId() {
		return _id;
	}

	public int getIndex() {
		return _index;
	}

	public boolean isTopLevelCollection() {
		return _collectionId == null;
	}

	/**
	 * The collection the element is in, or null for the top-level content.
	 */
	public synchronized Collection getCollection() {
		// A top-level element has no collection id, so nothing is loaded and the result stays
		// null.
		if (_collection == null && _collectionId != null) {
			// The cast requires the stored collection type to load as a Collection.
			_collection = (Collection) find(_collectionType, _collectionId);
		}
		return _collection;
	}

	public synchronized ContentElement<?> getContentElement() {
		// A failed load leaves null here, so the next call tries again.
		if (_contentElement == null) {
			_contentElement = find(_contentElementType, _contentElementId);
		}
		return _contentElement;
	}

	private static ContentElement<?> find(EntityType type, String id) {
		try {
			return ContentElement.find(type, id);
		} catch (SQLException e) {
			DpsLog.e(DpsLogCategory.DATABASE, e, "Unable to load %s %s", type, id);
			return null;
		}
	}

	public synchronized CollectionScrollPosition getScrollPosition() {
		return _scrollPosition;
	}

	/**
	 * Stores the position; a change, or a forced dispatch, is signalled with the descriptor as
	 * its modification key owner.
	 */
	public void setScrollPosition(CollectionScrollPosition scrollPosition, NavigationController.ScrollDescriptor descriptor,
			boolean forceSignalDispatch) {
		CollectionScrollPosition oldPosition;
		synchronized (this) {
			oldPosition = _scrollPosition;
			_scrollPosition = scrollPosition;
		}
		// Null to null counts as no change; null to a position, or a position to one that is not
		// equal to it, counts as a change.
		boolean changed = oldPosition == null ? scrollPosition != null : !oldPosition.equals(scrollPosition);
		if (changed || forceSignalDispatch) {
			List<PropertyChange<CollectionElement>> changes = new java.util.ArrayList<PropertyChange<CollectionElement>>();
			changes.add(new PropertyChange<CollectionElement>(this, "scrollPosition", oldPosition, scrollPosition, descriptor));
			// Dispatched outside the monitor after the field has been set, so a listener reading
			// getScrollPosition sees the new value unless another set has run since.
			_changedSignal.dispatch(changes);
		}
	}

	public void resetScrollPosition() {
		// Passing false means that resetting a position that is already null sends nothing.
		setScrollPosition(null, null, false);
	}

	public Signal<List<PropertyChange<CollectionElement>>> getChangedSignal() {
		return _changedSignal;
	}

	@Override
	public void persist() throws SQLException {
		// getAndSet lets only the first caller write, even across threads.
		if (!_persisted.getAndSet(true)) {
			synchronized (DATABASE_LOCK) {
				getDao().createOrUpdate(this);
			}
		}
	}

	public void backgroundPersist() {
		// Runs persist on the executor; errors are logged there and never reach the caller.
		_executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					persist();
				} catch (SQLException e) {
					DpsLog.e(DpsLogCategory.DATABASE, e, "Unable to persist %s", CollectionElement.this);
				}
			}
		});
	}

	@Override
	public void postConstruct() {
		// Only records that it ran, so shouldPostConstruct then reports false.
		_hasPostConstructed = true;
	}

	@Override
	public boolean shouldPostConstruct() {
		return !_hasPostConstructed;
	}

	@Override
	public String toString() {
		return "[CollectionElement " + _id + "]";
	}
}
