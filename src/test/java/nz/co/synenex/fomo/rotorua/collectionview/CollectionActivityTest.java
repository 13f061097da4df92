/*
 * Launches the collection activity under Robolectric, checks it has a HUD view controller, finds
 * the drawer row reading "Settings", and checks that clicking it starts SettingsActivity.
 */
package nz.co.synenex.fomo.rotorua.collectionview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nz.co.synenex.fomo.rotorua.R;
import nz.co.synenex.fomo.rotorua.library.settings.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {

	@Test
	public void launcherShowsTheDrawerWhoseSettingsRowOpensSettings() {
		CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
		// Idling runs the main-thread work queued during setup, so the drawer rows exist before
		// the lookup.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(activity.getHudViewController());

		RecyclerView list = (RecyclerView) activity.findViewById(R.id.drawer_list);
		TextView settings = null;
		// Keeps the last row whose text matches, and stays null when none does, which the next
		// assertion catches.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (row instanceof TextView && "Settings".contentEquals(((TextView) row).getText())) {
				settings = (TextView) row;
			}
		}
		assertNotNull(settings);

		settings.performClick();
		// The started intent is read right after the click, with no idling in between.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
	}
}
