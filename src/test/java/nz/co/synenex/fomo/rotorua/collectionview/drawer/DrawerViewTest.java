/*
 * Checks that the collection drawer selects the element it is given, scrolls it into view only
 * when asked, colours it apart from its neighbours and restores its saved scroll state. A
 * forty-article collection "top" is built with the shared describe helper and linked as the
 * top-level content of a parsed publication. A context for article 30 is then handed to the drawer
 * inside a live CollectionActivity.
 */
package nz.co.synenex.fomo.rotorua.collectionview.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcelable;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dagger.ObjectGraph;
import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.R;
import nz.co.synenex.fomo.rotorua.collectionview.CollectionActivity;
import nz.co.synenex.fomo.rotorua.collectionview.controller.CollectionScrollPositionManagerTest;
import nz.co.synenex.fomo.rotorua.collectionview.controller.ViewControllerFactory;
import nz.co.synenex.fomo.rotorua.model.Collection;
import nz.co.synenex.fomo.rotorua.model.Publication;
import nz.co.synenex.fomo.rotorua.model.factory.EntityFactory;
import nz.co.synenex.fomo.rotorua.utils.EntityDeliveryServiceParser;

@RunWith(RobolectricTestRunner.class)
public class DrawerViewTest {

	/**
	 * Advances the main looper by 100 ms so that layout and scroll work posted by the views runs
	 * before positions are read.
	 */
	private static void layout() {
		shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
	}

	@Test
	public void selectedElementIsScrolledIntoViewAndTheStateIsRestored() throws Exception {
		ObjectGraph graph = MainApplication.getApplication().getApplicationGraph();
		EntityFactory entityFactory = graph.get(EntityFactory.class);
		String[] names = new String[40];
		for (int i = 0; i < names.length; i++) {
			names[i] = "e" + i;
		}
		// Articles are named e0 to e39, so viewable index 30 is e30.
		Collection top = (Collection) entityFactory.getOrCreateEntity(CollectionScrollPositionManagerTest.describe(graph, "top", names));
		String json = "{\"entityType\":\"publication\",\"entityId\":\"urn:p:publication\",\"entityName\":\"p\",\"version\":\"1\",\"_links\":{"
				+ "\"self\":{\"href\":\"/publication/p;version=1\"},\"topLevelContent\":{\"href\":\"/publication/p/collection/top;version=1\"}}}";
		Publication publication = (Publication) entityFactory.getOrCreateEntity(
				graph.get(EntityDeliveryServiceParser.class).parseEntity(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8))));

		CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
		DrawerView drawer = (DrawerView) activity.findViewById(R.id.drawer);
		drawer.setCollectionContext(graph.get(ViewControllerFactory.class).createCollectionContext(activity, null,
				top.getLeadingChunk().getViewableElement(30), publication.getPublication(), null, null, null, false));
		layout();
		assertEquals(30, drawer.getDrawerAdapter().getSelectedIndex());
		// Setting the context selects row 30 but leaves the list at its top.
		assertEquals(0, drawer._layoutManager.findFirstCompletelyVisibleItemPosition());

		drawer.scrollToSelectedItem();
		layout();
		int first = drawer._layoutManager.findFirstCompletelyVisibleItemPosition();
		// Row 30 must be fully visible with fully visible rows on both sides. So the first such
		// row lies between 1 and 29, and the last is beyond 30.
		assertTrue(first > 0 && first < 30 && drawer._layoutManager.findLastCompletelyVisibleItemPosition() > 30);
		assertNotEquals(((TextView) drawer._layoutManager.findViewByPosition(31)).getCurrentTextColor(),
				((TextView) drawer._layoutManager.findViewByPosition(30)).getCurrentTextColor());

		// The state is saved, the list is scrolled back to the top, and restoring must bring back
		// the same first visible row.
		Parcelable state = drawer.getDrawerState();
		drawer._layoutManager.scrollToPosition(0);
		layout();
		drawer.setDrawerState(state);
		layout();
		assertEquals(first, drawer._layoutManager.findFirstCompletelyVisibleItemPosition());
	}
}
