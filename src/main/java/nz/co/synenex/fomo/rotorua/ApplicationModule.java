/*
 * Supplies the app's shared objects to the Dagger graph: some providers hand back the
 * MainApplication instance, its context, graph or resources, and the others build a new helper,
 * client or executor each time they run. Providers that read MainApplication's statics work only
 * once MainApplication.onCreate has stored the application, which it does before creating the
 * graph. Whether a built object is shared across injections depends on the scopes declared in the
 * module adapter.
 */
package nz.co.synenex.fomo.rotorua;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.fasterxml.jackson.core.JsonFactory;

import dagger.ObjectGraph;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import nz.co.synenex.fomo.rotorua.analytics.metrics.ReferralMetrics;
import nz.co.synenex.fomo.rotorua.auth.AuthenticationProvider;
import nz.co.synenex.fomo.rotorua.configuration.SettingsService;
import nz.co.synenex.fomo.rotorua.content.overlays.AnimatorSetFactory;
import nz.co.synenex.fomo.rotorua.entitlement.EntitlementService;
import nz.co.synenex.fomo.rotorua.persistence.ApplicationOpenHelper;
import nz.co.synenex.fomo.rotorua.purchasing.PurchasingService;

import okhttp3.OkHttpClient;

/**
 * The application's bindings. Its injects, static injections and the scope of each provider are
 * declared in the hand-kept ApplicationModule$$ModuleAdapter.
 */
public class ApplicationModule {

	public ApplicationModule() {
	}

	public Application provideApplication() {
		return MainApplication.getApplication();
	}

	public MainApplication provideMainApplication() {
		return MainApplication.getApplication();
	}

	public Context provideContext() {
		// This is the application context, so it outlives any activity and suits long-lived
		// objects.
		return MainApplication.getAppContext();
	}

	public ObjectGraph provideGraph() {
		// Asking the graph for an ObjectGraph gives back the graph that holds this module.
		return MainApplication.getApplication().getApplicationGraph();
	}

	public Resources provideResources() {
		return MainApplication.getApplication().getResources();
	}

	public ApplicationOpenHelper providesApplicationOpenHelper(Context appContext) {
		return new ApplicationOpenHelper(appContext);
	}

	public AnimatorSetFactory provideAnimatorSetFactory() {
		return new AnimatorSetFactory();
	}

	public ConnectivityManager provideConnectivityManager() {
		// getSystemService returns Object, so the cast picks the connectivity service type.
		return (ConnectivityManager) MainApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	public ReferralMetrics provideReferralMetrics() {
		return new ReferralMetrics();
	}

	public ScheduledExecutorService provideScheduledExecutor() {
		// One thread runs the scheduled tasks one after another, never in parallel.
		return Executors.newSingleThreadScheduledExecutor();
	}

	public OkHttpClient provideHttpClient() {
		return new OkHttpClient();
	}

	/**
	 * Readers sign in through the entitlement service.
	 */
	public AuthenticationProvider provideAuthenticationProvider(EntitlementService entitlementService) {
		// The argument is returned unchanged, so the AuthenticationProvider is the very
		// EntitlementService object the graph passes in.
		return entitlementService;
	}

	public JsonFactory provideJsonFactory() {
		return new JsonFactory();
	}

	/**
	 * Billing can't be had here: the stand-in answers unpaid whatever the settings.
	 */
	public PurchasingService providePurchasingService(SettingsService settingsService) {
		return new PurchasingService();
	}
}
