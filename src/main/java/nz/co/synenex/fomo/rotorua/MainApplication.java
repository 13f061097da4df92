/*
 * Stores the application in a static field so that static helpers and the graph's providers can
 * reach it, and builds the Dagger graph from ApplicationModule in onCreate. It tracks the activity
 * in front through the lifecycle service's resumed and stopped signals. The publication is loaded
 * on first request, from the database or by creating and persisting it, and then cached on the
 * instance.
 */
package nz.co.synenex.fomo.rotorua;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import dagger.ObjectGraph;

import java.sql.SQLException;

import nz.co.synenex.fomo.rotorua.configuration.SettingsService;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;
import nz.co.synenex.fomo.rotorua.model.Publication;
import nz.co.synenex.fomo.rotorua.model.factory.EntityFactory;
import nz.co.synenex.fomo.rotorua.model.joins.UnversionedReference;
import nz.co.synenex.fomo.rotorua.signal.Signal;
import nz.co.synenex.fomo.rotorua.utils.ActivityLifecycleService;

/**
 * Builds the object graph at start and keeps track of the activity in front.
 */
public class MainApplication extends Application {
	/**
	 * Set in onCreate; getAppContext, getResourceString, isPerformance and getPublication
	 * dereference it, so they need onCreate to have run.
	 */
	private static MainApplication _application;
	/**
	 * Volatile so that a read from any thread sees the latest value written by the signal
	 * handlers.
	 */
	private static volatile Activity _currentActivity;

	private ObjectGraph _applicationGraph;
	private UnversionedReference<Publication> _publication;

	@Override
	public void onCreate() {
		super.onCreate();
		// Must come before the graph is built, because ApplicationModule's providers read it.
		_application = this;
		_applicationGraph = ObjectGraph.create(new ApplicationModule());
		// Fills the static fields whose injection the module declares.
		_applicationGraph.injectStatics();

		// The activity in front is the last one resumed, until it stops.
		ActivityLifecycleService lifecycleService = _applicationGraph.get(ActivityLifecycleService.class);
		lifecycleService.getActivityResumedSignal().add(new Signal.Handler<Activity>() {
			@Override
			public void onDispatch(Activity activity) {
				_currentActivity = activity;
			}
		});
		lifecycleService.getActivityStoppedSignal().add(new Signal.Handler<Activity>() {
			@Override
			public void onDispatch(Activity activity) {
				// When the user goes from A to B, B resumes before A stops; this check keeps A's
				// stop from clearing B.
				if (_currentActivity == activity) {
					_currentActivity = null;
				}
			}
		});
	}

	public static MainApplication getApplication() {
		return _application;
	}

	public ObjectGraph getApplicationGraph() {
		return _applicationGraph;
	}

	public static Context getAppContext() {
		return _application.getApplicationContext();
	}

	/**
	 * The activity in front, or null when none is.
	 */
	public static Activity getCurrentActivity() {
		return _currentActivity;
	}

	public static String getResourceString(int resId) {
		return _application.getString(resId);
	}

	/**
	 * Whether the timings of requests are logged (the Performance setting).
	 */
	public static boolean isPerformance() {
		// parseBoolean gives true only for "true" in any case; a missing or other value gives
		// false.
		return Boolean.parseBoolean(_application._applicationGraph.get(SettingsService.class).getString("Performance"));
	}

	/**
	 * The publication named by the PublicationId setting, read from the database or created there
	 * the first time.
	 */
	@SuppressWarnings("unchecked")
	public static synchronized UnversionedReference<Publication> getPublication() {
		MainApplication app = _application;
		if (app._publication == null) {
			SettingsService settingsService = app._applicationGraph.get(SettingsService.class);
			String id = settingsService.getString("PublicationId");
			synchronized (UnversionedReference.DATABASE_LOCK) {
				try {
					// The database id is the setting prefixed with "urn:", e.g. PublicationId
					// "abc" looks up "urn:abc".
					app._publication = UnversionedReference.getDao().queryForId("urn:" + id);
				}
				catch (SQLException e) {
					// On failure the field stays null and the publication is created below.
					DpsLog.e(DpsLogCategory.DATABASE, e, "Unable to load the publication %s", id);
				}
			}
			if (app._publication == null) {
				Publication publication = app._applicationGraph.get(EntityFactory.class)
					.createPublication(id, "/publication/" + id + "?deviceSegment=" + settingsService.getSegmentName());
				// The save runs in the background, and the reference is cached and returned at
				// once.
				publication.backgroundPersist();
				app._publication = publication.getPublication();
			}
		}
		return app._publication;
	}
}
