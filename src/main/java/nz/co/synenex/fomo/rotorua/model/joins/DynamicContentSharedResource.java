/*
 * A base for rows that link dynamic content to a shared resource. Each row stores the content id,
 * the resource's href and the shared resource's entity id, under an int id generated by the
 * database. Subclasses supply the table and persist, and this class gives them the read lock and
 * the persisted and unpersisted flags they check. EntityIdType lets the dynamicContent column
 * accept either an Entity or a plain id string.
 */
package nz.co.synenex.fomo.rotorua.model.joins;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.StringType;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import nz.co.synenex.fomo.rotorua.model.DynamicContent;
import nz.co.synenex.fomo.rotorua.model.Entity;
import nz.co.synenex.fomo.rotorua.model.SharedResource;
import nz.co.synenex.fomo.rotorua.model.vo.Resource;
import nz.co.synenex.fomo.rotorua.persistence.Persistent;

/**
 * Joins a piece of dynamic content to a shared resource it uses. The content is stored by id; a
 * query on the "dynamicContent" column may be given the content itself.
 */
public abstract class DynamicContentSharedResource implements Persistent {
	/**
	 * Stores an entity given for the column as its id.
	 */
	public static class EntityIdType extends StringType {
		/**
		 * One shared instance, reached through getSingleton as ORMLite does for persister classes.
		 */
		private static final EntityIdType SINGLETON = new EntityIdType();

		public static EntityIdType getSingleton() {
			return SINGLETON;
		}

		private EntityIdType() {
			// An empty class array: the persister is chosen on the field, not matched to any Java
			// class.
			super(SqlType.STRING, new Class<?>[0]);
		}

		@Override
		public Object javaToSqlArg(FieldType fieldType, Object javaObject) {
			// An Entity argument becomes its getId(); a String id, or any other value, passes
			// unchanged.
			return javaObject instanceof Entity ? ((Entity<?>) javaObject).getId() : javaObject;
		}
	}

	/**
	 * The read lock is exposed to subclasses, and the write lock stays reachable through _lock.
	 */
	protected final ReentrantReadWriteLock _lock = new ReentrantReadWriteLock();
	protected final Lock _readLock = _lock.readLock();
	protected final AtomicBoolean _persisted = new AtomicBoolean(false);
	/**
	 * Once set, subclass persist calls stop writing.
	 */
	protected final AtomicBoolean _unpersisted = new AtomicBoolean(false);
	private boolean _hasPostConstructed = false;

	@DatabaseField(columnName = "id", generatedId = true)
	protected int _id;
	@DatabaseField(columnName = "dynamicContent", persisterClass = EntityIdType.class, index = true)
	protected String _dynamicContentId;
	@DatabaseField(columnName = "resourceHref")
	protected String _resourceHref;
	@DatabaseField(columnName = "sharedResource")
	protected String _sharedResourceId;

	protected DynamicContentSharedResource() {
	}

	protected DynamicContentSharedResource(DynamicContent<?> dynamicContent, Resource resource,
			UnversionedReference<SharedResource> sharedResource) {
		// The related objects are reduced to ids and an href, and none of them is kept.
		_dynamicContentId = dynamicContent.getId();
		_resourceHref = resource.href;
		_sharedResourceId = sharedResource.getEntityId();
	}

	@Override
	public void postConstruct() {
		_hasPostConstructed = true;
	}

	@Override
	public boolean shouldPostConstruct() {
		return !_hasPostConstructed;
	}
}
