/*
 * A publication entity that stores, besides the inherited Entity fields, the href of its top-level
 * content. On demand it turns that href into a CollectionElement that wraps the current version of
 * the collection. getTopLevelContent gets the collection and its unversioned reference from the
 * EntityFactory and then caches the element. updateFields clears that cache whenever the href
 * changes, so the next call rebuilds it. getPublication also gets or creates the reference that
 * points at this publication by its entity id.
 */
package nz.co.synenex.fomo.rotorua.model;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;
import nz.co.synenex.fomo.rotorua.model.factory.EntityFactory;
import nz.co.synenex.fomo.rotorua.model.joins.CollectionElement;
import nz.co.synenex.fomo.rotorua.model.joins.UnversionedReference;
import nz.co.synenex.fomo.rotorua.model.vo.CollectionDescriptor;
import nz.co.synenex.fomo.rotorua.model.vo.EntityDescriptor;
import nz.co.synenex.fomo.rotorua.model.vo.PublicationDescriptor;
import nz.co.synenex.fomo.rotorua.persistence.PersistenceManager;
import nz.co.synenex.fomo.rotorua.signal.PropertyChange;
import nz.co.synenex.fomo.rotorua.utils.EntityDeliveryServiceParser;

/**
 * A publication; its "topLevelContent" link names the collection the app opens on.
 */
@DatabaseTable
public class Publication extends Entity<Publication> {
	@Inject
	static PersistenceManager _persistenceManager;

	static Dao<Publication, String> _dao = null;
	public static final Object DATABASE_LOCK = new Object();

	public static Dao<Publication, String> getDao() throws SQLException {
		if (_dao == null) {
			_dao = _persistenceManager.createDao(Publication.class);
		}
		return _dao;
	}

	/**
	 * Instance injection, used by getTopLevelContent and getPublication.
	 */
	@Inject
	EntityFactory _entityFactory;

	@DatabaseField(columnName = "topLevelContentHref")
	protected String _topLevelContentHref;

	/**
	 * A cache that is not stored; it is rebuilt from the href on first use after a load or after
	 * the href changes.
	 */
	private CollectionElement _topLevelContent;

	Publication() {
	}

	public Publication(EntityDescriptor descriptor) {
		super(descriptor);
		// Null when the descriptor has no topLevelContent link, which leaves the publication
		// without top-level content.
		_topLevelContentHref = getHref(descriptor, "topLevelContent");
	}

	@Override
	protected Dao<Publication, String> getInternalDao() throws SQLException {
		return getDao();
	}

	@Override
	protected Object getDatabaseLock() {
		return DATABASE_LOCK;
	}

	/**
	 * A shell descriptor of the publication's top-level collection, or null when it has none.
	 */
	public static CollectionDescriptor getTopLevelContentDescriptor(PublicationDescriptor descriptor) {
		// Works on the raw descriptor, so the top-level collection can be described before any
		// Publication exists; the new descriptor holds only what describeHref sets from the href.
		String href = getHref(descriptor, "topLevelContent");
		if (href == null) {
			return null;
		}
		CollectionDescriptor collectionDescriptor = new CollectionDescriptor();
		EntityDeliveryServiceParser.describeHref(collectionDescriptor, href);
		return collectionDescriptor;
	}

	@Override
	protected void updateFields(List<PropertyChange<Publication>> changes, Object owner, EntityDescriptor descriptor) {
		super.updateFields(changes, owner, descriptor);
		String href = getHref(descriptor, "topLevelContent");
		// Objects.equals treats two nulls as equal, so a publication that still has no link
		// records no change.
		if (!Objects.equals(href, _topLevelContentHref)) {
			// change receives the property name with the old and new values, and its result
			// becomes the stored href.
			_topLevelContentHref = change(changes, owner, "topLevelContentHref", _topLevelContentHref, href);
			// Cleared under the same monitor that getTopLevelContent holds, so that method cannot
			// hand out an element built from the old href after this point.
			synchronized (this) {
				_topLevelContent = null;
			}
		}
	}

	/**
	 * The element of the top-level collection, made the first time it is asked for; null while
	 * the publication is a shell.
	 */
	public synchronized CollectionElement getTopLevelContent() {
		// A failed load leaves the cache null, so the next call tries again.
		if (_topLevelContent == null && _topLevelContentHref != null) {
			CollectionDescriptor descriptor = new CollectionDescriptor();
			EntityDeliveryServiceParser.describeHref(descriptor, _topLevelContentHref);
			try {
				// A collection already stored in either collection table is reused; only a missing
				// one is created, and it is created as a FilteredCollection.
				Collection collection = _entityFactory.getOrCreateFilteredCollection(descriptor);
				UnversionedReference<Collection> reference = _entityFactory.getOrCreateUnversionedReference(
						descriptor.entityId, collection);
				// The element has no collection and index 0, so for a collection id "c1" its id is
				// "c1;top#0".
				_topLevelContent = new CollectionElement(null, reference.getCurrent(), 0);
			} catch (SQLException e) {
				DpsLog.e(DpsLogCategory.DATABASE, e, "Unable to load the top-level content of %s", this);
			}
		}
		return _topLevelContent;
	}

	/**
	 * The unversioned reference to this publication, made the first time it is asked for.
	 */
	@SuppressWarnings("unchecked")
	public UnversionedReference<Publication> getPublication() {
		try {
			// An existing reference for this entity id is returned as is, even if it points at
			// another version; this instance is used only when no reference is stored.
			return _entityFactory.getOrCreateUnversionedReference(getEntityId(), this);
		} catch (SQLException e) {
			DpsLog.e(DpsLogCategory.DATABASE, e, "Unable to load the reference of %s", this);
			// Null on a database error, so callers must check the result.
			return null;
		}
	}
}
