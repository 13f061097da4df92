/*
 * Shows the acknowledgements screen, whose text is an HTML raw resource, using the app's chrome
 * customization for styling. The constructor takes the chrome, device and font helpers from the
 * application graph, so they are set before onCreate runs. onCreate styles the action bar and
 * status bar, sets the window background and the orientation rule, and then loads the HTML and
 * renders it with tappable links. The up button returns to the previous screen.
 */
package nz.co.synenex.fomo.rotorua.library.settings;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import java.io.InputStream;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.R;
import nz.co.synenex.fomo.rotorua.chrome.ChromeCustomization;
import nz.co.synenex.fomo.rotorua.chrome.ChromeStyleDescriptor;
import nz.co.synenex.fomo.rotorua.chrome.ChromeTextView;
import nz.co.synenex.fomo.rotorua.chrome.ChromeViewType;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;
import nz.co.synenex.fomo.rotorua.utils.DeviceUtils;
import nz.co.synenex.fomo.rotorua.utils.DpsActivity;
import nz.co.synenex.fomo.rotorua.utils.FontUtils;

/**
 * This activity is to show the acknowledgement text.
 */
public class AcknowledgementActivity extends DpsActivity {

    /**
     * These fields are package-private so the inject adapter in this package can assign them
     * directly.
     */
    @Inject
    ChromeCustomization _chromeCustomization;
    @Inject
    DeviceUtils _deviceUtils;
    @Inject
    FontUtils _fontUtils;

    /**
     * Constructor.
     */
    public AcknowledgementActivity() {
        // Needs MainApplication to be set up with its graph before any instance is created.
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acknowledgement);

        // Set a back button (up button).
        ActionBar actionBar = getSupportActionBar();
        // The theme must supply a support action bar, because the result is used without a null
        // check.
        actionBar.setDisplayHomeAsUpEnabled(true);

        ChromeStyleDescriptor csd =
                _chromeCustomization.getStyleDescriptorFor(ChromeViewType.NAVIGATION_BAR_STYLE);
        // A null navigation-bar descriptor means there is no customization, and the else branch
        // shows a plain title instead.
        if (csd != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            // The built-in title is hidden so that only the styled custom view below shows the
            // text.
            actionBar.setDisplayShowTitleEnabled(false);

            if (csd.backgroundColor != null) {
                actionBar.setBackgroundDrawable(new ColorDrawable(csd.backgroundColor));
            }

            ChromeTextView textView = new ChromeTextView(getBaseContext());
            textView.setText(R.string.acknowledgements);
            textView.setCustomStyle(csd, _fontUtils);
            actionBar.setCustomView(textView);

            Drawable backArrow = _chromeCustomization.getCustomDrawable(
                    ChromeViewType.NAVIGATION_BAR_STYLE, R.drawable.ic_action_back_white, false);
            // Keeps the default up arrow when no custom drawable is available.
            if (backArrow != null) {
                actionBar.setHomeAsUpIndicator(backArrow);
            }

            ChromeStyleDescriptor statusBarStyleDescriptor =
                    _chromeCustomization.getStyleDescriptorFor(ChromeViewType.STATUS_BAR_STYLE);
            if (statusBarStyleDescriptor != null) {
                if (statusBarStyleDescriptor.backgroundColor != null) {
                    Window window = getWindow();
                    // Setting this flag is what makes the window draw the status bar colour.
                    // setStatusBarColor exists only from API 21, which is why the version is
                    // checked.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        window.setStatusBarColor(statusBarStyleDescriptor.backgroundColor);
                    }
                }
            }
        } else {
            actionBar.setTitle(R.string.acknowledgements);
        }

        _deviceUtils.setOrientation(this);

        // Change background colour.
        ChromeStyleDescriptor app_ccsd =
                _chromeCustomization.getStyleDescriptorFor(ChromeViewType.SETTINGS);
        // The window background comes from the SETTINGS descriptor, separately from the
        // navigation-bar style, and is applied only when a colour is set.
        if (app_ccsd != null && app_ccsd.backgroundColor != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(app_ccsd.backgroundColor));
        }

        try {
            ChromeTextView textView = (ChromeTextView) findViewById(R.id.text_view);
            // Enable scrolling and tapping the links.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            // Registering the view lets the chrome customization apply the SETTINGS style to the
            // body text.
            _chromeCustomization.registerViews(ChromeViewType.SETTINGS, textView);

            // Load the html string file from raw asset.
            Resources res = getResources();
            InputStream is = res.openRawResource(R.raw.acknowledgement);
            byte[] data;
            try {
                // The buffer is sized from available() and filled by a single read. The finally
                // block closes the stream even if the read throws.
                data = new byte[is.available()];
                is.read(data);
            } finally {
                is.close();
            }
            // The bytes are decoded with the platform's default charset.
            String content = new String(data);

            // Transform it into html so as to display links.
            Spanned text = null;
            // From API 24 the one-argument fromHtml is deprecated, and FROM_HTML_MODE_LEGACY keeps
            // its behaviour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                text = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
            } else {
                text = Html.fromHtml(content);
            }
            textView.setText(text);
        } catch (Exception e) {
            // Any failure, such as a missing view, a wrong cast or an I/O error, is logged here
            // without the exception, and the screen stays up without the text.
            DpsLog.e(DpsLogCategory.ACTIVITY, "Failed to display acknowledgement.");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up button. The call to super still runs after onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
