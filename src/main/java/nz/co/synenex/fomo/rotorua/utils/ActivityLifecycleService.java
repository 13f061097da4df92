/*
 * Turns the application's activity lifecycle callbacks into signals that other code can subscribe
 * to. On construction it registers a private listener with MainApplication and creates one signal
 * per lifecycle event from SignalFactory. Each callback then dispatches the activity, or the
 * activity paired with its Bundle, on the matching signal. Only the started, resumed, paused and
 * stopped signals have getters, and these return them as Signal rather than
 * SignalFactory.SignalImpl.
 */
package nz.co.synenex.fomo.rotorua.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.signal.Signal;
import nz.co.synenex.fomo.rotorua.signal.SignalFactory;

@Singleton
public class ActivityLifecycleService {

	/**
	 * The created and save-instance-state signals carry an ActivityBundle because those two
	 * callbacks also receive a Bundle.
	 */
	private final SignalFactory.SignalImpl<ActivityBundle> _activityCreatedSignal;
	
	private final SignalFactory.SignalImpl<Activity> _activityStartedSignal;
	
	private final SignalFactory.SignalImpl<Activity> _activityResumedSignal;
	/**
	 * It fires from the same callback as the resumed signal, always dispatched second within one
	 * resume.
	 */
	private final SignalFactory.SignalImpl<Activity> _activityPostResumedSignal;
	
	private final SignalFactory.SignalImpl<Activity> _activityPausedSignal;
	
	private final SignalFactory.SignalImpl<Activity> _activityStoppedSignal;
	
	private final SignalFactory.SignalImpl<ActivityBundle> _activitySaveInstanceStateSignal;
	
	private final SignalFactory.SignalImpl<Activity> _activityDestroyedSignal;

	@Inject
	public ActivityLifecycleService(MainApplication app,
									SignalFactory signalFactory) {
		// The listener is a non-static inner class, so the application holds this service through
		// it while it stays registered.
		app.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbackListener());
		
		_activityCreatedSignal = signalFactory.<ActivityBundle>createSignal();
		_activityStartedSignal = signalFactory.<Activity>createSignal();
		_activityResumedSignal = signalFactory.<Activity>createSignal();
		_activityPostResumedSignal = signalFactory.<Activity>createSignal();
		_activityPausedSignal = signalFactory.<Activity>createSignal();
		_activityStoppedSignal = signalFactory.<Activity>createSignal();
		_activitySaveInstanceStateSignal = signalFactory.<ActivityBundle>createSignal();
		_activityDestroyedSignal = signalFactory.<Activity>createSignal();
	}
	
	public Signal<Activity> getActivityStartedSignal() {
		return _activityStartedSignal;
	}
	
	public Signal<Activity> getActivityResumedSignal() {
		return _activityResumedSignal;
	}
	
	public Signal<Activity> getActivityPausedSignal() {
		return _activityPausedSignal;
	}
	
	public Signal<Activity> getActivityStoppedSignal() {
		return _activityStoppedSignal;
	}
	
	/**
	 * Forwards each lifecycle callback to exactly one signal, except onActivityResumed, which
	 * dispatches two.
	 */
	private class ActivityLifecycleCallbackListener implements Application.ActivityLifecycleCallbacks {

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			// savedInstanceState is null when the activity starts fresh and is passed through
			// unchanged, so listeners must null-check bundle.
			_activityCreatedSignal.dispatch(new ActivityBundle(activity, savedInstanceState));
		}

		@Override
		public void onActivityStarted(Activity activity) {
			_activityStartedSignal.dispatch(activity);
		}

		@Override
		public void onActivityResumed(Activity activity) {
			_activityResumedSignal.dispatch(activity);
			_activityPostResumedSignal.dispatch(activity);
		}

		@Override
		public void onActivityPaused(Activity activity) {
			_activityPausedSignal.dispatch(activity);
			
		}

		@Override
		public void onActivityStopped(Activity activity) {
			_activityStoppedSignal.dispatch(activity);
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			// outState is the Bundle the activity is saving into, so listeners that write to
			// ActivityBundle.bundle here add to the saved state.
			_activitySaveInstanceStateSignal.dispatch(new ActivityBundle(activity, outState));
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
			_activityDestroyedSignal.dispatch(activity);
		}
		
	}
	
	/**
	 * Pairs an activity with the Bundle from the create or save-instance-state callback. bundle
	 * may be null when it comes from onActivityCreated.
	 */
	public static class ActivityBundle {
		public final Activity activity;
		public final Bundle bundle;
		
		public ActivityBundle(Activity activity, Bundle bundle) {
			this.activity = activity;
			this.bundle = bundle;
		}
	}
	
	
}
