package nz.co.synenex.fomo.rotorua.utils;

import android.app.Activity;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.chrome.ChromeAlertDialog;
import nz.co.synenex.fomo.rotorua.chrome.ChromeCustomization;
import nz.co.synenex.fomo.rotorua.chrome.ChromeStyleDescriptor;
import nz.co.synenex.fomo.rotorua.chrome.ChromeViewType;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;
import nz.co.synenex.fomo.rotorua.utils.concurrent.ThreadUtils;

/**
 * Utility class for creating alert dialogs.
 */
@Singleton
public class AlertUtils {

	@Inject PreferencesService _preferencesService;
	@Inject NetworkUtils _networkUtils;
	@Inject ThreadUtils _threadUtils;
	@Inject ChromeCustomization _chromeCustomization;
    @Inject FontUtils _fontUtils;

    /**
     * The constructor does nothing; all fields are set by member injection afterwards, so they are
     * still null inside it.
     */
    @Inject
	public AlertUtils() {

	}
	
	/**
	 * Creates an alert dialog styled for the settings view on the current activity.
	 * @return The dialog, or null if there is no current activity.
	 */
	public ChromeAlertDialog createAlertBuilder() {
        ChromeAlertDialog ld = null;
        // Returns null when no activity is current; callers must check before showing the dialog.
        Activity currentActivity = MainApplication.getCurrentActivity();
        if (currentActivity != null) {

            // The dialog always takes the settings view style, whatever screen is current.
            ChromeStyleDescriptor ccsd = _chromeCustomization.getStyleDescriptorFor(ChromeViewType.SETTINGS);
            ld = new ChromeAlertDialog(MainApplication.getCurrentActivity(), ccsd, _fontUtils);
        } else {
            DpsLog.e(DpsLogCategory.ACTIVITY, "Cannot create dialog because the currentActivity is null");
        }
        return ld;
	}
}
