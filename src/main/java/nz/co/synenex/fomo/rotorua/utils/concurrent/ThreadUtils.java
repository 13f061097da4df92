package nz.co.synenex.fomo.rotorua.utils.concurrent;

import android.os.Handler;
import android.os.Looper;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ThreadUtils {
	private final Handler _uiHandler = new Handler(Looper.getMainLooper());

	@Inject
	public ThreadUtils() {
	}

	/**
	 * Runs the runnable now when called on the UI thread, else posts it there.
	 */
	public void runOnUiThread(Runnable runnable) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		}
		else {
			_uiHandler.post(runnable);
		}
	}
}
