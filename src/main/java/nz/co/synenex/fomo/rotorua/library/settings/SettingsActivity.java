/*
 * Shows the settings screen: the activity styles its action bar and status bar from the chrome
 * customization, and then places a SettingsFragment as its entire content. The fields are filled
 * from the application graph in the constructor. The custom styled title is used only when the
 * navigation-bar style has a primary colour; otherwise the plain title is set. The up button goes
 * back.
 */
package nz.co.synenex.fomo.rotorua.library.settings;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.R;
import nz.co.synenex.fomo.rotorua.chrome.ChromeCustomization;
import nz.co.synenex.fomo.rotorua.chrome.ChromeStyleDescriptor;
import nz.co.synenex.fomo.rotorua.chrome.ChromeTextView;
import nz.co.synenex.fomo.rotorua.chrome.ChromeViewType;
import nz.co.synenex.fomo.rotorua.utils.DeviceUtils;
import nz.co.synenex.fomo.rotorua.utils.DpsActivity;
import nz.co.synenex.fomo.rotorua.utils.FontUtils;

public class SettingsActivity extends DpsActivity {

    @Inject
    ChromeCustomization _chromeCustomization;
    @Inject
    DeviceUtils _deviceUtils;
    @Inject
    FontUtils _fontUtils;

    public SettingsActivity() {
        // Injects at construction, so the helpers are ready before onCreate uses them.
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set a back button (up button).
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        ChromeStyleDescriptor csd =
                _chromeCustomization.getStyleDescriptorFor(ChromeViewType.NAVIGATION_BAR_STYLE);
        // Without a navigation-bar descriptor, only the plain title is set, and the status bar is
        // left untouched.
        if (csd != null) {

            if (csd.backgroundColor != null) {
                actionBar.setBackgroundDrawable(new ColorDrawable(csd.backgroundColor));
            }

            // Unlike the background colour, the custom title view and the back arrow depend on a
            // primary colour being present; without one, the plain title is used.
            if (csd.primaryColor != null) {
                actionBar.setDisplayShowCustomEnabled(true);
                actionBar.setDisplayShowTitleEnabled(false);

                ChromeTextView textView = new ChromeTextView(getBaseContext());
                textView.setText(R.string.menu_settings);
                textView.setCustomStyle(csd, _fontUtils);
                actionBar.setCustomView(textView);

                Drawable backArrow = _chromeCustomization.getCustomDrawable(
                        ChromeViewType.NAVIGATION_BAR_STYLE, R.drawable.ic_action_back_white, false);
                if (backArrow != null) {
                    actionBar.setHomeAsUpIndicator(backArrow);
                }
            } else {
                actionBar.setTitle(R.string.menu_settings);
            }

            ChromeStyleDescriptor statusBarStyleDescriptor =
                    _chromeCustomization.getStyleDescriptorFor(ChromeViewType.STATUS_BAR_STYLE);
            if (statusBarStyleDescriptor != null) {
                if (statusBarStyleDescriptor.backgroundColor != null) {
                    Window window = getWindow();
                    // The flag is needed for the status bar colour to take effect, and the colour
                    // call itself needs API 21.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        window.setStatusBarColor(statusBarStyleDescriptor.backgroundColor);
                    }
                }
            }
        } else {
            actionBar.setTitle(R.string.menu_settings);
        }

        _deviceUtils.setOrientation(this);

        // Display the fragment within the activity.
        SettingsFragment fragment = new SettingsFragment();
        // The fragment is created with new rather than by the graph, so it has to be injected by
        // hand before it is shown.
        MainApplication.getApplication().getApplicationGraph().inject(fragment);
        // Replacing android.R.id.content makes the fragment fill the screen, which is why no
        // layout is set.
        getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
