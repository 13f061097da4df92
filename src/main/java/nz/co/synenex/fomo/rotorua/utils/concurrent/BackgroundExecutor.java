package nz.co.synenex.fomo.rotorua.utils.concurrent;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The pool that runs operations and other work off the UI thread. Operations wait on other
 * operations started on it, so it grows as needed; idle threads end after a minute.
 */
@Singleton
public class BackgroundExecutor extends ThreadPoolExecutor {

	@Inject
	public BackgroundExecutor() {
		this("Background", 0, Integer.MAX_VALUE, new SynchronousQueue<Runnable>());
	}

	protected BackgroundExecutor(String name, int threads) {
		this(name, threads, threads, new LinkedBlockingQueue<Runnable>());
		allowCoreThreadTimeOut(true);
	}

	private BackgroundExecutor(final String name, int core, int max, BlockingQueue<Runnable> queue) {
		super(core, max, 60, TimeUnit.SECONDS, queue, new ThreadFactory() {
			private final AtomicInteger _count = new AtomicInteger();

			@Override
			public Thread newThread(Runnable runnable) {
				Thread thread = new Thread(runnable, name + "-" + _count.incrementAndGet());
				thread.setDaemon(true);
				return thread;
			}
		});
	}
}
