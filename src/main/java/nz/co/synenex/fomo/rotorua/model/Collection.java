/*
 * Stores a collection entity and its ordered elements. Constructing or updating it from a
 * descriptor resolves each listed item to an entity, writes a CollectionElement join row for each
 * content element at its position, and wraps the rows in CollectionChunks. When neither path
 * supplied elements, getChunks loads the rows from the database on first use, ordered by index.
 * Search collections are refreshed by a search operation, others by a collection operation.
 * Database calls on the join table are synchronized on CollectionElement's lock.
 */
package nz.co.synenex.fomo.rotorua.model;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.analytics.CollectionEvents;
import nz.co.synenex.fomo.rotorua.analytics.SearchEvents;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;
import nz.co.synenex.fomo.rotorua.model.factory.EntityFactory;
import nz.co.synenex.fomo.rotorua.model.joins.CollectionElement;
import nz.co.synenex.fomo.rotorua.model.vo.CollectionDescriptor;
import nz.co.synenex.fomo.rotorua.model.vo.EntityDescriptor;
import nz.co.synenex.fomo.rotorua.operation.refresh.CollectionRefreshOperation;
import nz.co.synenex.fomo.rotorua.operation.refresh.EntityRefreshOperation;
import nz.co.synenex.fomo.rotorua.operation.refresh.SearchRefreshOperation;
import nz.co.synenex.fomo.rotorua.persistence.PersistenceManager;
import nz.co.synenex.fomo.rotorua.signal.PropertyChange;
import nz.co.synenex.fomo.rotorua.signal.collection.ISignalingPagedChunk;

/**
 * A collection of content elements, kept as CollectionElement rows in the order of its
 * descriptor's elements.
 */
@DatabaseTable
public class Collection extends ContentElement<Collection> {
	public enum OpenTo {
		BROWSE_VIEW, CONTENT_VIEW
	}

	public enum ReadingPosition {
		RETAIN, RESET
	}

	@Inject
	static PersistenceManager _persistenceManager;

	static Dao<Collection, String> _dao = null;
	public static final Object DATABASE_LOCK = new Object();

	public static Dao<Collection, String> getDao() throws SQLException {
		if (_dao == null) {
			_dao = _persistenceManager.createDao(Collection.class);
		}
		return _dao;
	}

	@Inject
	EntityFactory _entityFactory;
	@Inject
	SearchEvents _searchEvents;
	@Inject
	CollectionEvents _collectionEvents;

	@DatabaseField(columnName = "isSearch")
	protected boolean _isSearch;
	@DatabaseField(columnName = "searchKeyword")
	protected String _searchKeyword;
	@DatabaseField(columnName = "openTo")
	protected OpenTo _openTo;
	@DatabaseField(columnName = "readingPosition")
	protected ReadingPosition _readingPosition;
	@DatabaseField(columnName = "viewCount")
	protected int _viewCount;

	private CollectionChunks _chunks;

	Collection() {
	}

	public Collection(CollectionDescriptor descriptor) {
		super(descriptor);
		_isSearch = descriptor.isSearch;
		_searchKeyword = descriptor.searchKeyword;
		_openTo = parse(OpenTo.class, descriptor.openTo);
		_readingPosition = parse(ReadingPosition.class, descriptor.readingPosition);
		// Without an element list, _chunks stays null here and getChunks later loads what the
		// database holds.
		if (descriptor.elements != null && descriptor.elements.items != null) {
			_chunks = new CollectionChunks(createElements(descriptor));
		}
	}

	@Override
	protected Dao<Collection, String> getInternalDao() throws SQLException {
		return getDao();
	}

	@Override
	protected Object getDatabaseLock() {
		return DATABASE_LOCK;
	}

	/**
	 * Maps a stored or sent name to its enum constant; null stays null, and a name with no
	 * matching constant makes Enum.valueOf throw IllegalArgumentException.
	 */
	private static <E extends Enum<E>> E parse(Class<E> type, String value) {
		return value == null ? null : Enum.valueOf(type, value);
	}

	@Override
	protected void updateFields(List<PropertyChange<Collection>> changes, Object owner, EntityDescriptor descriptor) {
		super.updateFields(changes, owner, descriptor);
		CollectionDescriptor collectionDescriptor = (CollectionDescriptor) descriptor;
		_isSearch = change(changes, owner, "isSearch", _isSearch, collectionDescriptor.isSearch);
		_searchKeyword = change(changes, owner, "searchKeyword", _searchKeyword, collectionDescriptor.searchKeyword);
		_openTo = change(changes, owner, "openTo", _openTo, parse(OpenTo.class, collectionDescriptor.openTo));
		_readingPosition = change(changes, owner, "readingPosition", _readingPosition,
				parse(ReadingPosition.class, collectionDescriptor.readingPosition));
		if (collectionDescriptor.elements != null && collectionDescriptor.elements.items != null) {
			// Ensures _chunks exists, loading stored rows if needed, so the fresh elements replace
			// the first chunk's contents rather than building a second chunk.
			getChunks();
			_chunks.setElements(createElements(collectionDescriptor));
			// An elements change is reported whenever the descriptor lists elements, even if they
			// match the old ones; its old value is null.
			changes.add(new PropertyChange<Collection>(this, "elements", null, _chunks, owner));
		}
	}

	/**
	 * Gets or creates the entity of each element (a shell when new) and stores the elements in
	 * order, dropping the rows of elements that are gone.
	 */
	private List<CollectionElement> createElements(CollectionDescriptor descriptor) {
		List<CollectionElement> elements = new ArrayList<CollectionElement>();
		try {
			for (EntityDescriptor item : descriptor.elements.items) {
				Entity<?> entity = _entityFactory.getOrCreateEntity(item);
				entity.persist();
				if (entity instanceof ContentElement) {
					// The index is the count of content elements kept so far, so skipped
					// non-content items leave no gaps: items A, X, B with X not a content element
					// give A index 0 and B index 1.
					CollectionElement element = new CollectionElement(this, (ContentElement<?>) entity, elements.size());
					element.persist();
					elements.add(element);
				}
			}
			// Rows at or past the new count belong to elements no longer listed: with five stored
			// rows and three new elements, the rows at indexes 3 and 4 are deleted.
			synchronized (CollectionElement.DATABASE_LOCK) {
				com.j256.ormlite.stmt.DeleteBuilder<CollectionElement, String> delete = CollectionElement.getDao().deleteBuilder();
				delete.where().eq("collectionId", getId()).and().ge("elementIndex", elements.size());
				delete.delete();
			}
		} catch (SQLException e) {
			// A failure is only logged; the elements stored so far are returned, so the collection
			// may hold a partial list.
			DpsLog.e(DpsLogCategory.DATABASE, e, "Unable to store the elements of %s", this);
		}
		return elements;
	}

	public synchronized IChunkList getChunks() {
		// Only the first call loads; ascending elementIndex restores the descriptor's order.
		if (_chunks == null) {
			List<CollectionElement> elements = new ArrayList<CollectionElement>();
			try {
				synchronized (CollectionElement.DATABASE_LOCK) {
					elements.addAll(CollectionElement.getDao().queryBuilder().orderBy("elementIndex", true)
							.where().eq("collectionId", getId()).query());
				}
			} catch (SQLException e) {
				// On a load failure the chunks are built from an empty list, so the collection
				// shows no elements until an update sets them.
				DpsLog.e(DpsLogCategory.DATABASE, e, "Unable to load the elements of %s", this);
			}
			_chunks = new CollectionChunks(elements);
		}
		return _chunks;
	}

	/**
	 * The first chunk of elements, or null when the collection has none.
	 */
	public ISignalingPagedChunk getLeadingChunk() {
		List<ISignalingPagedChunk> chunks = getChunks().getChunks();
		return chunks.isEmpty() ? null : chunks.get(0);
	}

	public boolean isSearch() {
		return _isSearch;
	}

	public String getSearchKeyword() {
		return _searchKeyword;
	}

	public OpenTo getOpenTo() {
		return _openTo;
	}

	public ReadingPosition getReadingPosition() {
		return _readingPosition;
	}

	public int incrementViewCount() {
		// Clearing the persisted flag makes the next persist write the new count; no change signal
		// is sent.
		_persisted.set(false);
		return ++_viewCount;
	}

	@Override
	protected EntityRefreshOperation createRefreshOperation() {
		// Search collections need the search and collection event trackers injected into this
		// instance.
		return _isSearch ? new SearchRefreshOperation(this, _searchEvents, _collectionEvents) : new CollectionRefreshOperation(this);
	}
}
