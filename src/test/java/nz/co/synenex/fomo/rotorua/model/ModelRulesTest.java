/*
 * Checks model rules for dynamic banners, shared-resource joins, master accounts, enum parsing and
 * mime types. Entities are parsed from inline JSON and obtained from the EntityFactory. The
 * persistence checks persist a record, delete every row by hand and persist again, to see whether
 * an unchanged record is written a second time.
 */
package nz.co.synenex.fomo.rotorua.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dagger.ObjectGraph;
import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.model.enums.AccessState;
import nz.co.synenex.fomo.rotorua.model.enums.EntityType;
import nz.co.synenex.fomo.rotorua.model.factory.EntityFactory;
import nz.co.synenex.fomo.rotorua.model.joins.ArticleSharedResource;
import nz.co.synenex.fomo.rotorua.model.joins.DynamicBannerSharedResource;
import nz.co.synenex.fomo.rotorua.model.joins.UnversionedReference;
import nz.co.synenex.fomo.rotorua.model.preflight.MasterAccount;
import nz.co.synenex.fomo.rotorua.model.preflight.PreflightPublication;
import nz.co.synenex.fomo.rotorua.model.vo.EntityDescriptor;
import nz.co.synenex.fomo.rotorua.model.vo.Resource;
import nz.co.synenex.fomo.rotorua.operation.VersionedEntityMimeTypes;
import nz.co.synenex.fomo.rotorua.signal.PropertyChange;
import nz.co.synenex.fomo.rotorua.signal.Signal;
import nz.co.synenex.fomo.rotorua.utils.EntityDeliveryServiceParser;
import nz.co.synenex.fomo.rotorua.utils.ModificationKey;

/** J12: the model rules that dynamic content and preview accounts rest on. */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {
	/**
	 * Template for a dynamic banner: the first %s is the entity name and the second the folio
	 * link. It declares the access state protected, which the banner does not keep.
	 */
	private static final String BANNER = "{\"entityType\":\"dynamicBanner\",\"entityId\":\"urn:p:dynamicBanner:b\",\"entityName\":\"%s\","
			+ "\"accessState\":\"protected\",\"_links\":{\"self\":{\"href\":\"/publication/p/dynamicBanner/b\"},\"folio\":{\"href\":\"%s\"}}}";
	/**
	 * Application-wide object graph supplying the parser, entity factory and mime-type service.
	 */
	private final ObjectGraph _graph = MainApplication.getApplication().getApplicationGraph();

	@Test
	public void dynamicBannerIsFreeWithItsFolioAndUpdatesWithOneChangeListDispatchedOnce() throws Exception {
		DynamicBanner banner = (DynamicBanner) entity(String.format(BANNER, "b", "/folio/1"));
		// The banner reads as free despite the protected state in its JSON, and its content href
		// is its folio link.
		assertEquals(AccessState.FREE, banner._accessState);
		assertEquals("/folio/1", banner.getContentHref());

		final List<List<PropertyChange<DynamicBanner>>> dispatched = new ArrayList<>();
		banner._changedSignal.add(new Signal.Handler<List<PropertyChange<DynamicBanner>>>() {
			@Override
			public void onDispatch(List<PropertyChange<DynamicBanner>> changes) {
				dispatched.add(changes);
			}
		});
		// The update changes the name and the folio. It returns its change list and dispatches
		// that same list once, with name, manifestHref and contentHref in that order.
		List<PropertyChange<DynamicBanner>> changes = banner.updateWith(new ModificationKey(), this, descriptor(String.format(BANNER, "b2", "/folio/2")), false);
		assertEquals(1, dispatched.size());
		assertSame(changes, dispatched.get(0));
		List<String> properties = new ArrayList<>();
		for (PropertyChange<DynamicBanner> change : changes) {
			properties.add(change.getPropertyName());
		}
		assertEquals(Arrays.asList("name", "manifestHref", "contentHref"), properties);
		assertEquals("/folio/2", banner.getContentHref());
	}

	@Test
	public void sharedResourcesAreQueriedOnceAndJoinsAndAccountsPersistOncePerChange() throws Exception {
		DynamicBanner banner = (DynamicBanner) entity(String.format(BANNER, "b", "/folio/1"));
		UnversionedReference<SharedResource> shared = new UnversionedReference<SharedResource>("urn:p:sharedResource:s",
				(SharedResource) entity("{\"href\":\"/publication/p/sharedResource/s;version=1\"}"));
		new DynamicBannerSharedResource(banner, new Resource(), shared).persist();
		// A second call must return the same single resource that the one persisted join recorded.
		assertEquals(1, banner.getSharedResources().size());
		assertEquals(1, banner.getSharedResources().size());

		ArticleSharedResource join = new ArticleSharedResource((Article) entity("{\"href\":\"/publication/p/article/a;version=1\"}"),
				new Resource(), shared);
		join.persist();
		// Deleting every row removes the one join. Persisting the unchanged join again writes
		// nothing, so the table stays empty.
		assertEquals(1, ArticleSharedResource.getDao().deleteBuilder().delete());
		join.persist();
		assertEquals(0, ArticleSharedResource.getDao().countOf());

		PreflightPublication publication = new PreflightPublication("pub", "Pub", "pub", "/pub", new ArrayList<String>());
		MasterAccount account = _graph.get(EntityFactory.class).createMasterAccount("m", "M", new ArrayList<String>(),
				new ArrayList<>(Arrays.asList(publication)));
		account.persist();
		// The account behaves the same way until one of its preflight publications changes. After
		// setLogo, the next persist writes the account again.
		assertEquals(1, MasterAccount.getDao().deleteBuilder().delete());
		account.persist();
		assertEquals(0, MasterAccount.getDao().countOf());
		publication.setLogo("/logo", null);
		account.persist();
		assertEquals(1, MasterAccount.getDao().countOf());
	}

	@Test
	public void enumsMimeTypesAndTheDistilledTemplateSignalFollowTheirRules() throws Exception {
		final List<Void> completed = new ArrayList<>();
		DistilledCardTemplate template = new DistilledCardTemplate();
		template.distillationComplete.add(new Signal.Handler<Void>() {
			@Override
			public void onDispatch(Void data) {
				completed.add(data);
			}
		});
		// Dispatching the template's completion signal reaches the handler once, with null as the
		// data.
		template.distillationComplete.dispatch(null);
		assertEquals(1, completed.size());

		// AccessState accepts "Protected" with a capital, round-trips through toString and gives
		// null for an unknown name. EntityType maps "collection" to VIEW but gives null for
		// "Article" with a capital.
		assertEquals(AccessState.PROTECTED, AccessState.parse("Protected"));
		assertEquals(AccessState.METERED, AccessState.parse(AccessState.METERED.toString()));
		assertNull(AccessState.parse("paid"));
		assertEquals(EntityType.VIEW, EntityType.parse("collection"));
		assertNull(EntityType.parse("Article"));
		// A filtered collection carries the same EDS id string as a view.
		assertEquals("view", EntityType.FILTERED_COLLECTION.toEdsIdString());
		assertEquals("DynamicBanner", EntityType.DYNAMIC_BANNER.toEdsIdString());

		Entity banner = entity(String.format(BANNER, "b", "/folio/1"));
		Entity filtered = entity("{\"entityType\":\"filteredCollection\",\"entityId\":\"urn:p:collection:f\",\"_links\":{}}");
		Entity search = entity("{\"entityType\":\"collection\",\"entityId\":\"urn:p:collection:s\",\"isSearch\":true,\"_links\":{}}");
		// Entity types follow the JSON entityType. Mime types split collections: one with isSearch
		// gets SEARCH, a filtered one gets VIEW, and a null entity gives null.
		assertEquals(EntityType.DYNAMIC_BANNER, EntityType.parse(banner));
		assertEquals(EntityType.FILTERED_COLLECTION, EntityType.parse(filtered));
		VersionedEntityMimeTypes mimeTypes = _graph.get(VersionedEntityMimeTypes.class);
		assertEquals(VersionedEntityMimeTypes.DYNAMIC_BANNER, mimeTypes.getMimeType(banner));
		assertEquals(VersionedEntityMimeTypes.SEARCH, mimeTypes.getMimeType(search));
		assertEquals(VersionedEntityMimeTypes.VIEW, mimeTypes.getMimeType(filtered));
		assertNull(mimeTypes.getMimeType(null));
	}

	private EntityDescriptor descriptor(String json) throws Exception {
		return _graph.get(EntityDeliveryServiceParser.class).parseEntity(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
	}

	/**
	 * Parses the JSON as UTF-8 into a descriptor and turns it into a model entity through the
	 * factory.
	 */
	private Entity entity(String json) throws Exception {
		return _graph.get(EntityFactory.class).getOrCreateEntity(descriptor(json));
	}
}
