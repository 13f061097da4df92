package nz.co.synenex.fomo.rotorua.utils.concurrent;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The pool that runs operations and other work off the UI thread: one thread per core, at least
 * two, idle threads ending after a minute.
 */
@Singleton
public class BackgroundExecutor extends ThreadPoolExecutor {

	@Inject
	public BackgroundExecutor() {
		this("Background", Math.max(2, Runtime.getRuntime().availableProcessors()));
	}

	protected BackgroundExecutor(final String name, int threads) {
		super(threads, threads, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
			private final AtomicInteger _count = new AtomicInteger();

			@Override
			public Thread newThread(Runnable runnable) {
				Thread thread = new Thread(runnable, name + "-" + _count.incrementAndGet());
				thread.setDaemon(true);
				return thread;
			}
		});
		allowCoreThreadTimeOut(true);
	}
}
