/*
 * Checks that a collection built from delivery-service JSON through the application graph is
 * stored and can be read back from the DAO as a separate object once the object cache is emptied.
 * The read copy must keep its self href and list both child links as elements in their JSON order.
 * Of those, the second must be a collection that is only a shell.
 */
package nz.co.synenex.fomo.rotorua.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import dagger.ObjectGraph;
import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.model.Collection;
import nz.co.synenex.fomo.rotorua.model.factory.EntityFactory;
import nz.co.synenex.fomo.rotorua.signal.collection.ISignalingPagedChunk;
import nz.co.synenex.fomo.rotorua.utils.EntityDeliveryServiceParser;

@RunWith(RobolectricTestRunner.class)
public class PersistenceTest {

	@Test
	public void storedCollectionIsReadBackWithItsElementsAfterTheCacheIsCleared() throws Exception {
		ObjectGraph graph = MainApplication.getApplication().getApplicationGraph();
		// Two items, an article link and a collection link, so the read-back can check an element
		// of each kind and their order.
		String json = "{\"entityType\":\"collection\",\"entityId\":\"urn:p:collection:top\",\"entityName\":\"top\",\"version\":\"2\","
				+ "\"_links\":{\"self\":{\"href\":\"/publication/p/collection/top;version=2\"}},"
				+ "\"elements\":{\"items\":[{\"href\":\"/publication/p/article/first;version=1\"},"
				+ "{\"href\":\"/publication/p/collection/second;version=3\"}]}}";
		// Parses the JSON into an entity, then has the factory create or find the model object;
		// the cast expects a collection for entityType "collection".
		Collection stored = (Collection) graph.get(EntityFactory.class).getOrCreateEntity(
				graph.get(EntityDeliveryServiceParser.class).parseEntity(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8))));

		// The DAO keeps the cache it was made with, which outlives the application of an earlier test.
		Collection.getDao().getObjectCache().clearAll();
		// The key is the entity id followed by ";version=" and the JSON's version, 2 here.
		Collection read = Collection.getDao().queryForId("urn:p:collection:top;version=2");

		// A different instance proves the object came back from storage rather than from the
		// cleared cache.
		assertNotSame(stored, read);
		assertEquals("/publication/p/collection/top;version=2", read.getSelfHref());
		ISignalingPagedChunk chunk = read.getLeadingChunk();
		assertEquals(2, chunk.currentViewableSize());
		assertEquals("first", chunk.getViewableElement(0).getContentElement().getName());
		assertEquals("second", chunk.getViewableElement(1).getContentElement().getName());
		assertTrue(chunk.getViewableElement(1).getContentElement() instanceof Collection);
		// The second element was known only by its href, so it reads back as a shell collection,
		// not a full one.
		assertTrue(((Collection) chunk.getViewableElement(1).getContentElement()).isShell());
	}
}
