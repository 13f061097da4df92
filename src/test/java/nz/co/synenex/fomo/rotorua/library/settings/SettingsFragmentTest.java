/*
 * Opens the settings screen in a live SettingsActivity and checks which rows it shows, what
 * tapping them does and how a settings file in the app's files dir changes them. A test that needs
 * other settings writes that file before opening the screen. Rows are found by their
 * string-resource keys and clicked through the list adapter, with the main looper idled
 * afterwards. Analytics opt-in is static, so it is restored after every test.
 */
package nz.co.synenex.fomo.rotorua.library.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.adobe.mobile.Analytics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.R;
import nz.co.synenex.fomo.rotorua.chrome.ChromeTextView;
import nz.co.synenex.fomo.rotorua.push.PushService;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    private SettingsActivity _activity;

    @After
    public void optBackIn() {
        Analytics.setPrivacyStatus(true);
    }

    private SettingsFragment open() {
        _activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The fragment fills the activity's content view, so it is looked up by that id.
        return (SettingsFragment) _activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Writes the backdoor file that the settings screen merges over the shipped settings. */
    private static void backdoor(String settings) throws IOException {
        // Every test that calls this does so before open(), so the written keys are in place when
        // the screen builds its rows.
        try (FileWriter out = new FileWriter(new File(RuntimeEnvironment.getApplication().getFilesDir(), "settings.properties"))) {
            out.write(settings);
        }
    }

    private static Preference find(SettingsFragment fragment, int key) {
        // Returns null when the screen has removed the row, which is how the tests check that a
        // row is hidden.
        return fragment.findPreference(fragment.getString(key));
    }

    /** Clicks the row of the preference in the settings list, as a tap does. */
    private static void click(SettingsFragment fragment, Preference preference) {
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Matches the row by identity with the preference object. Idling the looper lets
            // posted work from the click, such as starting an activity, run before the caller
            // checks it.
            if (adapter.getItem(i) == preference) {
                list.performItemClick(null, i, adapter.getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("row not shown: " + preference.getKey());
    }

    @Test
    public void opensWithVersionAndNoPrivacyRowWhenItsUrlIsUnset() {
        SettingsFragment fragment = open();

        // The version row's summary is 1.0. The privacy row is absent because no privacy URL is
        // set, and the storage location row is absent as well.
        assertEquals("1.0", find(fragment, R.string.pref_version).getSummary());
        assertNull(find(fragment, R.string.pref_privacy_policy));
        assertNotNull(find(fragment, R.string.pref_acknowledgement));
        assertNull(find(fragment, R.string.pref_storage_location));
    }

    @Test
    public void privacyRowFromTheBackdoorFileOpensTheBrowserAndIsTracked() throws IOException {
        backdoor("PrivacyPolicyUrl=https://example.org/privacy\n");
        SettingsFragment fragment = open();

        // Tapping the privacy row starts a VIEW intent for the URL and records a URLClick hit
        // carrying that same URL.
        click(fragment, find(fragment, R.string.pref_privacy_policy));

        Intent intent = shadowOf(_activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/privacy", intent.getDataString());
        List<Analytics.Hit> hits = Analytics.getHits();
        Analytics.Hit last = hits.get(hits.size() - 1);
        assertEquals("URLClick", last.name);
        assertEquals("https://example.org/privacy", last.data.get("url"));
    }

    @Test
    public void analyticsToggleReachesTheTracker() {
        SettingsFragment fragment = open();
        CheckBoxPreference trackUsage = (CheckBoxPreference) find(fragment, R.string.pref_track_usage);
        assertTrue(trackUsage.isChecked());

        // The analytics row starts checked; one tap unchecks it and opts the tracker out.
        click(fragment, trackUsage);

        assertFalse(trackUsage.isChecked());
        assertFalse(Analytics.isOptedIn());
    }

    @Test
    public void previewHidesAnalyticsAndPushAndTheEmptiedGeneralCategory() throws IOException {
        // Preview removes the analytics and push rows. With both gone, the general category is
        // removed too, while the about category stays.
        backdoor("Preview=true\n");
        SettingsFragment fragment = open();

        assertNull(find(fragment, R.string.pref_track_usage));
        assertNull(find(fragment, R.string.pref_push_notification));
        assertNull(find(fragment, R.string.pref_category_general));
        assertNotNull(find(fragment, R.string.pref_category_about));
    }

    @Test
    public void disabledPushHidesOnlyThePushRow() throws IOException {
        // Only the push row goes, so the general category keeps the analytics row and stays.
        backdoor("PushEnabled=false\n");
        SettingsFragment fragment = open();

        assertNull(find(fragment, R.string.pref_push_notification));
        assertNotNull(find(fragment, R.string.pref_track_usage));
        assertNotNull(find(fragment, R.string.pref_category_general));
    }

    @Test
    public void pushToggleChangesTheUsersOptIn() {
        SettingsFragment fragment = open();
        CheckBoxPreference push = (CheckBoxPreference) find(fragment, R.string.pref_push_notification);
        assertTrue(push.isChecked());

        // Unchecking the push row turns off the user's opt-in in the push service.
        click(fragment, push);

        assertFalse(MainApplication.getApplication().getApplicationGraph().get(PushService.class).isUserOptedIn());
    }

    @Test
    public void acknowledgementsRowOpensTheHtmlWithItsLinksInTheSettingsStyle() throws IOException {
        // The primary colour from the file also tints the list divider, with #ff0000 read as
        // opaque 0xffff0000.
        backdoor("SETTINGS.primaryColor=#ff0000\n");
        SettingsFragment fragment = open();
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        assertEquals(0xffff0000, ((ColorDrawable) list.getDivider()).getColor());

        click(fragment, find(fragment, R.string.pref_acknowledgement));

        // The intent started by the row is used to build the acknowledgements screen. Its HTML
        // text keeps links as URL spans, which LinkMovementMethod makes tappable, and is coloured
        // with the primary colour.
        Intent intent = shadowOf(_activity).getNextStartedActivity();
        AcknowledgementActivity acknowledgements = Robolectric.buildActivity(AcknowledgementActivity.class, intent).setup().get();
        ChromeTextView text = (ChromeTextView) acknowledgements.findViewById(R.id.text_view);
        assertTrue(text.getText().toString().contains("Dagger"));
        URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
        assertEquals("https://github.com/square/dagger", links[1].getURL());
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
        assertEquals(0xffff0000, text.getCurrentTextColor());
    }
}
