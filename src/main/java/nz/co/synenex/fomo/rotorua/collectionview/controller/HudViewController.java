/*
 * Heads-up display controller for a CollectionActivity, built from the activity and the services
 * the HUD draws on: threading, referral metrics, network, entitlement, authentication, view
 * creation, preferences, device, search analytics, fonts and chrome customization.
 */
package nz.co.synenex.fomo.rotorua.collectionview.controller;

import nz.co.synenex.fomo.rotorua.analytics.SearchEvents;
import nz.co.synenex.fomo.rotorua.analytics.metrics.ReferralMetrics;
import nz.co.synenex.fomo.rotorua.auth.AuthenticationModel;
import nz.co.synenex.fomo.rotorua.chrome.ChromeCustomization;
import nz.co.synenex.fomo.rotorua.collectionview.CollectionActivity;
import nz.co.synenex.fomo.rotorua.entitlement.EntitlementService;
import nz.co.synenex.fomo.rotorua.utils.DeviceUtils;
import nz.co.synenex.fomo.rotorua.utils.FontUtils;
import nz.co.synenex.fomo.rotorua.utils.NetworkUtils;
import nz.co.synenex.fomo.rotorua.utils.PreferencesService;
import nz.co.synenex.fomo.rotorua.utils.concurrent.BackgroundExecutor;
import nz.co.synenex.fomo.rotorua.utils.concurrent.ThreadUtils;
import nz.co.synenex.fomo.rotorua.utils.factories.ViewFactory;

/**
 * The heads-up display of a CollectionActivity. The HUD's views are not part of this build, so it
 * holds no state to reset.
 */
public class HudViewController {

	public HudViewController(CollectionActivity collectionActivity, ThreadUtils threadUtils,
			ReferralMetrics referralMetrics, BackgroundExecutor executor, NetworkUtils networkUtils,
			EntitlementService entitlementService, AuthenticationModel authenticationModel, ViewFactory viewFactory,
			PreferencesService preferencesService, DeviceUtils deviceUtils, SearchEvents searchEvents,
			FontUtils fontUtils, ChromeCustomization chromeCustomization) {
	}

	/**
	 * Callers may invoke this at any point; its body is empty, so it changes nothing.
	 */
	public void resetState() {
	}
}
