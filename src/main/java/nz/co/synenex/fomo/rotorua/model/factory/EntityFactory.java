/*
 * A singleton factory that maps each EntityType to the class its entities are stored as, and finds
 * or builds entities from descriptors. Lookups go through findEntity. It queries the DAO of the
 * type's class by the descriptor's id and, for the two collection types, falls back to the other
 * collection table. getOrCreateEntity and getOrCreateFilteredCollection build, post-construct and
 * persist an entity only when the lookup finds nothing. getOrCreateUnversionedReference does the
 * same for references, under their database lock.
 */
package nz.co.synenex.fomo.rotorua.model.factory;

import java.sql.SQLException;
import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.ObjectGraph;
import nz.co.synenex.fomo.rotorua.model.Article;
import nz.co.synenex.fomo.rotorua.model.Banner;
import nz.co.synenex.fomo.rotorua.model.CardTemplate;
import nz.co.synenex.fomo.rotorua.model.Collection;
import nz.co.synenex.fomo.rotorua.model.DynamicBanner;
import nz.co.synenex.fomo.rotorua.model.Entity;
import nz.co.synenex.fomo.rotorua.model.FilteredCollection;
import nz.co.synenex.fomo.rotorua.model.Layout;
import nz.co.synenex.fomo.rotorua.model.Publication;
import nz.co.synenex.fomo.rotorua.model.SharedResource;
import nz.co.synenex.fomo.rotorua.model.enums.EntityType;
import nz.co.synenex.fomo.rotorua.model.joins.UnversionedReference;
import nz.co.synenex.fomo.rotorua.model.preflight.MasterAccount;
import nz.co.synenex.fomo.rotorua.model.preflight.PreflightPublication;
import nz.co.synenex.fomo.rotorua.model.vo.CardTemplateDescriptor;
import nz.co.synenex.fomo.rotorua.model.vo.CollectionDescriptor;
import nz.co.synenex.fomo.rotorua.model.vo.DynamicBannerDescriptor;
import nz.co.synenex.fomo.rotorua.model.vo.DynamicContentDescriptor;
import nz.co.synenex.fomo.rotorua.model.vo.EntityDescriptor;
import nz.co.synenex.fomo.rotorua.model.vo.PublicationDescriptor;
import nz.co.synenex.fomo.rotorua.persistence.PersistenceManager;

/**
 * Makes the model objects. An entity that is already stored is returned as it is; a new one is
 * registered in the object cache and stored.
 */
@Singleton
public class EntityFactory {
	@Inject
	PersistenceManager _persistenceManager;
	/**
	 * Used only to inject master accounts before their postConstruct runs.
	 */
	@Inject
	ObjectGraph _graph;

	@Inject
	public EntityFactory() {
	}

	/**
	 * The class entities of the type are stored as.
	 */
	public static Class<? extends Entity> getEntityClass(EntityType type) {
		// A null type makes the switch throw a NullPointerException.
		switch (type) {
			case VIEW:
				return Collection.class;
			case FILTERED_COLLECTION:
				return FilteredCollection.class;
			case CARD_TEMPLATE:
				return CardTemplate.class;
			case LAYOUT:
				return Layout.class;
			case ARTICLE:
				return Article.class;
			case BANNER:
				return Banner.class;
			case DYNAMIC_BANNER:
				return DynamicBanner.class;
			case PUBLICATION:
				return Publication.class;
			case SHARED_RESOURCE:
				return SharedResource.class;
			// Any other type gives null, which findEntity and the reference loader pass straight
			// to createDao.
			default:
				return null;
		}
	}

	public MasterAccount createMasterAccount(String id, String title, ArrayList<String> permissions,
			ArrayList<PreflightPublication> publications) {
		// A master without publications gets an empty list: the account hooks each one's logo signal.
		MasterAccount account = new MasterAccount(id, title, permissions,
				publications != null ? publications : new ArrayList<PreflightPublication>());
		_graph.inject(account);
		// Runs after injection, so postConstruct sees the injected fields.
		account.postConstruct();
		return account;
	}

	public PreflightPublication createPreflightPublication(String id, String title, String name, String href,
			ArrayList<String> permissions) {
		// Neither injected nor post-constructed, unlike a master account.
		return new PreflightPublication(id, title, name, href, permissions);
	}

	/**
	 * A shell publication of the id, fetched from the href; the caller stores it.
	 */
	public Publication createPublication(String id, String href) {
		// For id "abc" the descriptor gets the entity id "urn:abc", the name "abc" and the given
		// href as its self link.
		PublicationDescriptor descriptor = new PublicationDescriptor();
		descriptor.entityType = "publication";
		descriptor.entityId = "urn:" + id;
		descriptor.entityName = id;
		descriptor.selfHref = href;
		Publication publication = new Publication(descriptor);
		// Post-constructed here but not persisted.
		publication.postConstruct();
		return publication;
	}

	public boolean hasEntity(EntityDescriptor descriptor) throws SQLException {
		// A database error is thrown, not turned into false.
		return findEntity(descriptor) != null;
	}

	private Entity findEntity(EntityDescriptor descriptor) throws SQLException {
		EntityType type = EntityType.parse(descriptor.entityType);
		String id = Entity.getId(descriptor);
		// A type with no stored class passes a null class to createDao.
		Entity entity = (Entity) _persistenceManager.createDao(getEntityClass(type)).queryForId(id);
		// A collection may be stored as a filtered one, and the other way round.
		if (entity == null && (type == EntityType.VIEW || type == EntityType.FILTERED_COLLECTION)) {
			// VIEW falls back to FilteredCollection and FILTERED_COLLECTION falls back to
			// Collection, and both queries use the same id; no other type gets a second query.
			Class<? extends Entity> other = type == EntityType.VIEW ? FilteredCollection.class : Collection.class;
			entity = (Entity) _persistenceManager.createDao(other).queryForId(id);
		}
		return entity;
	}

	public Entity getOrCreateEntity(EntityDescriptor descriptor) throws SQLException {
		// A found entity is returned as it is; the descriptor's fields are not applied to it.
		Entity entity = findEntity(descriptor);
		if (entity == null) {
			// Each cast requires the descriptor subclass that matches the type, or a
			// ClassCastException is thrown.
			switch (EntityType.parse(descriptor.entityType)) {
				case VIEW:
					entity = new Collection((CollectionDescriptor) descriptor);
					break;
				case FILTERED_COLLECTION:
					entity = new FilteredCollection((CollectionDescriptor) descriptor);
					break;
				case CARD_TEMPLATE:
					entity = new CardTemplate(descriptor);
					break;
				case LAYOUT:
					entity = new Layout(descriptor);
					break;
				case ARTICLE:
					entity = new Article((DynamicContentDescriptor) descriptor);
					break;
				case BANNER:
					entity = new Banner(descriptor);
					break;
				case DYNAMIC_BANNER:
					entity = new DynamicBanner((DynamicBannerDescriptor) descriptor);
					break;
				case PUBLICATION:
					entity = new Publication(descriptor);
					break;
				case SHARED_RESOURCE:
					entity = new SharedResource(descriptor);
					break;
				default:
					throw new IllegalArgumentException("Unknown entity type " + descriptor.entityType);
			}
			// postConstruct runs before persist, so the entity is set up before its first write.
			entity.postConstruct();
			entity.persist();
		}
		return entity;
	}

	public CardTemplate getOrCreateCardTemplate(CardTemplateDescriptor descriptor) throws SQLException {
		return (CardTemplate) getOrCreateEntity(descriptor);
	}

	/**
	 * The collection of the descriptor; a new one is a filtered collection.
	 */
	public Collection getOrCreateFilteredCollection(CollectionDescriptor descriptor) throws SQLException {
		// Even for a VIEW descriptor, a collection missing from both tables is created as a
		// FilteredCollection and not as a plain Collection.
		Entity entity = findEntity(descriptor);
		if (entity == null) {
			entity = new FilteredCollection(descriptor);
			entity.postConstruct();
			entity.persist();
		}
		// The cast holds only for collection types; for any other type findEntity returns whatever
		// that type's table holds.
		return (Collection) entity;
	}

	@SuppressWarnings("unchecked")
	public <T extends Entity> UnversionedReference<T> getOrCreateUnversionedReference(String entityId, T entity) throws SQLException {
		// The lock covers the lookup, the creation and the write, so two callers with the same id
		// end up with one stored reference.
		synchronized (UnversionedReference.DATABASE_LOCK) {
			UnversionedReference<T> reference = UnversionedReference.getDao().queryForId(entityId);
			if (reference == null) {
				// The given entity becomes current only for a new reference; an existing reference
				// keeps its own current.
				reference = new UnversionedReference<T>(entityId, entity);
				reference.postConstruct();
				reference.persist();
			}
			return reference;
		}
	}
}
