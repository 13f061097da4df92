/*
 * Checks that AlertUtils builds its dialog builder on the activity currently in front and colours
 * it from the merged settings. Once no activity is current, it must give null.
 */
package nz.co.synenex.fomo.rotorua.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Properties;

import dagger.ObjectGraph;
import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.R;
import nz.co.synenex.fomo.rotorua.chrome.ChromeAlertDialog;
import nz.co.synenex.fomo.rotorua.configuration.SettingsService;

@RunWith(RobolectricTestRunner.class)
public class AlertUtilsTest {

	@Test
	public void buildsADialogInTheSettingsStyleOnTheCurrentActivityAndNoneWithout() {
		ObjectGraph graph = MainApplication.getApplication().getApplicationGraph();
		Properties style = new Properties();
		style.setProperty("SETTINGS.primaryColor", "#00ff00");
		// The colour is merged into the settings before AlertUtils is taken from the graph, so the
		// dialog sees it.
		graph.get(SettingsService.class).merge(style);
		AlertUtils alertUtils = graph.get(AlertUtils.class);
		ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();

		ChromeAlertDialog builder = alertUtils.createAlertBuilder();
		// The builder's context wraps the activity, so it is unwrapped before comparing.
		assertSame(controller.get(), ((ContextWrapper) builder.getContext()).getBaseContext());
		AlertDialog dialog = builder.setMessage(R.string.alert_ok).setPositiveButton(R.string.alert_ok, null).show();
		// The setting "#00ff00" becomes opaque green, 0xff00ff00, as the positive button's text
		// colour.
		assertEquals(0xff00ff00, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());

		controller.pause().stop();
		// After pause and stop no activity is current, so there is no builder.
		assertNull(alertUtils.createAlertBuilder());
	}
}
