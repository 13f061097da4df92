/*
 * Exercises the manager that keeps a collection element's scroll position. Before each test a
 * three-article collection is parsed from JSON and wrapped in a CollectionElement whose stored
 * position names "b". Managers are made through ViewControllerFactory in COLLECTION_FRAGMENT or
 * PINNING mode. The tests check how focus is resolved by entity name, when child positions are
 * cleared, how collection updates and setter calls move the focus and fire the position-changed
 * signal, and that updates wait while another thread holds the manager's monitor.
 */
package nz.co.synenex.fomo.rotorua.collectionview.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dagger.ObjectGraph;
import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.collectionview.controller.CollectionScrollPositionManager.ScrollPositionManagerMode;
import nz.co.synenex.fomo.rotorua.model.Collection;
import nz.co.synenex.fomo.rotorua.model.CollectionScrollPosition;
import nz.co.synenex.fomo.rotorua.model.factory.EntityFactory;
import nz.co.synenex.fomo.rotorua.model.joins.CollectionElement;
import nz.co.synenex.fomo.rotorua.model.vo.EntityDescriptor;
import nz.co.synenex.fomo.rotorua.signal.PropertyChange;
import nz.co.synenex.fomo.rotorua.signal.Signal;
import nz.co.synenex.fomo.rotorua.utils.EntityDeliveryServiceParser;

@RunWith(RobolectricTestRunner.class)
public class CollectionScrollPositionManagerTest {
	private ObjectGraph _graph;
	private ViewControllerFactory _factory;
	private Collection _collection;
	private CollectionElement _element;

	/**
	 * Builds collection JSON and parses it into a descriptor, leaving the entity to
	 * EntityFactory.getOrCreateEntity at the call site. Each non-null name becomes a versioned
	 * href item, and a null name becomes an inline article with a fixed unnamed id. For example,
	 * ("c", null, "a") yields two items, the first unnamed. DrawerViewTest and PdfAssetViewTest
	 * reuse it.
	 */
	public static EntityDescriptor describe(ObjectGraph graph, String collection, String... articles) throws Exception {
		StringBuilder items = new StringBuilder();
		for (String name : articles) {
			// The builder is empty only before the first item, so a comma precedes every item but
			// the first.
			items.append(items.length() > 0 ? "," : "").append(name == null ? "{\"entityType\":\"article\",\"entityId\":\"urn:p:article:unnamed\"}"
					: "{\"href\":\"/publication/p/article/" + name + ";version=1\"}");
		}
		String json = "{\"entityType\":\"collection\",\"entityId\":\"urn:p:collection:" + collection + "\",\"entityName\":\"" + collection
				+ "\",\"version\":\"1\",\"_links\":{\"self\":{\"href\":\"/publication/p/collection/" + collection + ";version=1\"}},"
				+ "\"elements\":{\"items\":[" + items + "]}}";
		return graph.get(EntityDeliveryServiceParser.class).parseEntity(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
	}

	@Before
	public void setUp() throws Exception {
		_graph = MainApplication.getApplication().getApplicationGraph();
		_factory = _graph.get(ViewControllerFactory.class);
		_collection = (Collection) _graph.get(EntityFactory.class).getOrCreateEntity(describe(_graph, "c", "a", "b", "c"));
		_element = new CollectionElement(null, _collection, 0);
		// The stored index is 0 but the name is "b", so a focus index of 1 shows that the manager
		// resolved the focus by name.
		_element.setScrollPosition(new CollectionScrollPosition(0, 0, 0, "b", null, null), null, false);
		// IS_ROTATING is static and one test sets it, so clearing it here keeps the tests
		// independent of run order.
		CollectionScrollPositionManager.IS_ROTATING = false;
	}

	private CollectionScrollPositionManager manager(ScrollPositionManagerMode mode) {
		return _factory.createCollectionScrollPositionManager(_element, _collection, mode, false);
	}

	@Test
	public void factoryBuildsTheControllerOfEachContentType() {
		// An element wrapping the collection itself gets a browse controller, while an element for
		// one of its articles gets an article controller.
		assertTrue(_factory.createEntityViewController(null, _element, 0, 0, false, false) instanceof BrowseViewController);
		CollectionElement article = _collection.getLeadingChunk().getViewableElement(0);
		assertTrue(_factory.createEntityViewController(null, article, 0, 0, false, false) instanceof ArticleViewController);
	}

	@Test
	public void focusIsFoundByNameAndElementPositionsResetUnlessRotating() {
		CollectionElement child = _collection.getLeadingChunk().getViewableElement(2);
		CollectionScrollPosition childPosition = new CollectionScrollPosition(1, 1, 1, "x", null, null);
		child.setScrollPosition(childPosition, null, false);
		// While the flag is set, construction leaves the child's own position alone and then
		// clears the flag, so only the first manager after a rotation spares child positions.
		CollectionScrollPositionManager.IS_ROTATING = true;
		manager(ScrollPositionManagerMode.COLLECTION_FRAGMENT);
		assertFalse(CollectionScrollPositionManager.IS_ROTATING);
		assertSame(childPosition, child.getScrollPosition());

		CollectionScrollPositionManager manager = manager(ScrollPositionManagerMode.COLLECTION_FRAGMENT);
		assertNull(child.getScrollPosition());
		// Article "b" is at index 1, and the manager holds the very object stored on the element.
		assertEquals(1, manager.getScrollPosition().getFocusIndex());
		assertEquals("b", manager.getScrollPosition().getFocusEntityName());
		assertSame(manager.getScrollPosition(), _element.getScrollPosition());

		// A focus name missing from the collection falls back to the first article, "a".
		_element.setScrollPosition(new CollectionScrollPosition(0, 0, 0, "gone", null, null), null, false);
		assertEquals("a", manager(ScrollPositionManagerMode.COLLECTION_FRAGMENT).getScrollPosition().getFocusEntityName());
	}

	@Test
	public void addedElementsKeepTheFocusAndSettersMoveIt() throws Exception {
		CollectionScrollPositionManager manager = manager(ScrollPositionManagerMode.COLLECTION_FRAGMENT);
		final List<PropertyChange<CollectionScrollPositionManager>> changes = new ArrayList<>();
		manager.getPositionChangedSignal().add(new Signal.Handler<PropertyChange<CollectionScrollPositionManager>>() {
			@Override
			public void onDispatch(PropertyChange<CollectionScrollPositionManager> change) {
				changes.add(change);
			}
		});

		// The update puts an unnamed article and "y" ahead of the original three (null, y, a, b,
		// c), so "b" moves from index 1 to 3 and the signal fires once.
		_collection.updateWith(null, null, describe(_graph, "c", null, "y", "a", "b", "c"), true);
		assertEquals(3, manager.getScrollPosition().getFocusIndex());
		assertEquals(1, changes.size());

		CollectionElement c = _collection.getLeadingChunk().getViewableElement(4);
		// Setting from an element takes its name and index ("c" at 4) and writes the new position
		// back onto the collection element.
		manager.setScrollPosition(c, null, false);
		assertEquals(4, manager.getScrollPosition().getFocusIndex());
		assertEquals("c", _element.getScrollPosition().getFocusEntityName());
		assertEquals(2, changes.size());

		// The four-argument setter also resolves by name ("y" becomes index 1). A fresh manager
		// then reads index 1, so the change is stored on the element.
		manager.setScrollPosition(new CollectionScrollPosition(0, 0, 0, "y", null, new ArrayList<CollectionElement>()), null, false, false);
		assertEquals(1, manager.getScrollPosition().getFocusIndex());
		assertEquals(3, changes.size());
		assertEquals(1, manager(ScrollPositionManagerMode.COLLECTION_FRAGMENT).getScrollPosition().getFocusIndex());
	}

	@Test
	public void addedElementsWaitForAThreadThatHoldsTheManager() throws Exception {
		final CollectionScrollPositionManager manager = manager(ScrollPositionManagerMode.COLLECTION_FRAGMENT);
		final EntityDescriptor grown = describe(_graph, "c", "z", "a", "b", "c");
		Thread adder = new Thread() {
			@Override
			public void run() {
				_collection.updateWith(null, null, grown, true);
			}
		};
		// While this thread holds the manager's monitor, the update waits: the 500 ms join times
		// out and the focus stays at 1. After the block, "z" is inserted first and "b" moves to 2.
		synchronized (manager) {
			adder.start();
			adder.join(500);
			assertEquals(1, manager.getScrollPosition().getFocusIndex());
		}
		adder.join();
		assertEquals(2, manager.getScrollPosition().getFocusIndex());
	}

	@Test
	public void pinningMirrorsTheElementAndRefusesSetters() {
		CollectionScrollPositionManager pinning = manager(ScrollPositionManagerMode.PINNING);
		CollectionScrollPositionManager fragment = manager(ScrollPositionManagerMode.COLLECTION_FRAGMENT);
		assertSame(fragment.getScrollPosition(), pinning.getScrollPosition());
		// The pinning manager follows changes made through the fragment manager; "c" is index 2.
		fragment.setScrollPosition("c", null);
		assertEquals(2, pinning.getScrollPosition().getFocusIndex());
		// After onDestroy the pinning manager stops following, so the move to "a" leaves it at 2.
		pinning.onDestroy();
		fragment.setScrollPosition("a", null);
		assertEquals(2, pinning.getScrollPosition().getFocusIndex());
		// A pinning manager refuses setters with IllegalStateException.
		try {
			pinning.setScrollPosition(_element, null, false);
			fail();
		} catch (IllegalStateException expected) {
		}
	}
}
