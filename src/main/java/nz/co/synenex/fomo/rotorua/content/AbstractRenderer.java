/*
 * Turns one asset into a RefCountedBitmap. Subclasses implement render(); requestBitmap wraps that
 * call in a task and queues it on the shared prioritized scheduler. The finished bitmap then goes
 * to the AssetView that asked, so rendering runs on the scheduler's threads rather than the
 * caller's.
 */
package nz.co.synenex.fomo.rotorua.content;

import android.graphics.Point;

import com.google.common.util.concurrent.ListenableFutureTask;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Callable;

import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;
import nz.co.synenex.fomo.rotorua.image.RefCountedBitmap;
import nz.co.synenex.fomo.rotorua.utils.concurrent.PrioritizedTaskScheduler;

/**
 * Makes the bitmap of one asset; the work runs on the given scheduler.
 */
public abstract class AbstractRenderer {
	protected final PrioritizedTaskScheduler<LoadPriority, ListenableFutureTask<?>> _scheduler;
	/**
	 * Size the content declares. Subclasses may read it in render(), so set it before a render is
	 * requested.
	 */
	protected Point _contentDeclaredSize;

	public AbstractRenderer(PrioritizedTaskScheduler<LoadPriority, ListenableFutureTask<?>> scheduler) {
		_scheduler = scheduler;
	}

	public abstract RefCountedBitmap render();

	public void setContentDeclaredSize(Point contentDeclaredSize) {
		_contentDeclaredSize = contentDeclaredSize;
	}

	/**
	 * Renders on the scheduler and posts the bitmap to the view.
	 */
	void requestBitmap(LoadPriority priority, final AssetView view) {
		final ListenableFutureTask<RefCountedBitmap> task = ListenableFutureTask.create(new Callable<RefCountedBitmap>() {
			@Override
			public RefCountedBitmap call() {
				return render();
			}
		});
		// The listener runs on the thread that completes the task, so postBitmap is called off the
		// UI thread and get() does not block. A failed or cancelled render throws here and is only
		// logged, which leaves the view without a bitmap.
		task.addListener(new Runnable() {
			@Override
			public void run() {
				try {
					view.postBitmap(task.get());
				} catch (Exception e) {
					DpsLog.e(DpsLogCategory.VIEW_CONTROLLER, e, "Rendering failed: %s", AbstractRenderer.this);
				}
			}
		}, MoreExecutors.directExecutor());
		_scheduler.schedule(priority, task);
	}
}
