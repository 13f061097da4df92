/*
 * Drives two plain activities through Robolectric and checks two things: that the lifecycle
 * service's started, resumed, paused and stopped signals fire in lifecycle order, and that the
 * application's current activity is the one in front. Each handler records "event:name" into a
 * shared list, which is compared with the expected sequence at the end.
 */
package nz.co.synenex.fomo.rotorua.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.signal.Signal;

@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleServiceTest {
	private final List<String> _events = new ArrayList<>();
	/**
	 * Keyed by instance identity, so each activity maps to its own name whatever its equals does.
	 */
	private final Map<Activity, String> _names = new IdentityHashMap<>();

	/**
	 * Returns a handler that appends, for example, "resumed:A" for the activity named A.
	 */
	private Signal.Handler<Activity> record(final String event) {
		return new Signal.Handler<Activity>() {
			@Override
			public void onDispatch(Activity activity) {
				_events.add(event + ":" + _names.get(activity));
			}
		};
	}

	/**
	 * The name is registered before setup, because setup dispatches started and resumed; without
	 * it those would record "started:null".
	 */
	private ActivityController<Activity> open(String name) {
		ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
		_names.put(controller.get(), name);
		return controller.setup();
	}

	@Test
	public void signalsFollowTheLifecycleAndTheCurrentActivityIsTheOneInFront() {
		ActivityLifecycleService service = MainApplication.getApplication().getApplicationGraph().get(ActivityLifecycleService.class);
		service.getActivityStartedSignal().add(record("started"));
		service.getActivityResumedSignal().add(record("resumed"));
		service.getActivityPausedSignal().add(record("paused"));
		service.getActivityStoppedSignal().add(record("stopped"));

		ActivityController<Activity> first = open("A");
		assertSame(first.get(), MainApplication.getCurrentActivity());

		// B comes in front of A; A stopping afterwards leaves B current.
		first.pause();
		ActivityController<Activity> second = open("B");
		// A stops only after B has resumed, so "stopped:A" follows "resumed:B"; A stopping must
		// not clear B as current.
		first.stop();
		assertSame(second.get(), MainApplication.getCurrentActivity());

		second.pause().stop();
		// With both activities stopped, none is in front, so there is no current activity.
		assertNull(MainApplication.getCurrentActivity());
		assertEquals(Arrays.asList("started:A", "resumed:A", "paused:A", "started:B", "resumed:B", "stopped:A", "paused:B", "stopped:B"), _events);
	}
}
