package nz.co.synenex.fomo.rotorua.utils.concurrent;

import java.util.PriorityQueue;
import java.util.concurrent.Executor;

/**
 * Queues tasks by priority and runs at most a given number of them at once on an executor. The
 * smallest priority runs first; equal priorities run in the order they were scheduled.
 */
public class PrioritizedTaskScheduler<K extends Comparable<? super K>, V extends Runnable> {
	private final Executor _executor;
	private final int _maxRunning;
	private final PriorityQueue<Entry> _queue = new PriorityQueue<>();
	private int _running = 0;
	private long _sequence = 0;

	public PrioritizedTaskScheduler(Executor executor, int maxRunning) {
		_executor = executor;
		_maxRunning = maxRunning;
	}

	public synchronized void schedule(K priority, V task) {
		_queue.add(new Entry(priority, task, _sequence++));
		runNext();
	}

	private synchronized void runNext() {
		while (_running < _maxRunning && !_queue.isEmpty()) {
			final V task = _queue.poll()._task;
			_running++;
			_executor.execute(new Runnable() {
				@Override
				public void run() {
					try {
						task.run();
					}
					finally {
						finished();
					}
				}
			});
		}
	}

	private synchronized void finished() {
		_running--;
		runNext();
	}

	private class Entry implements Comparable<Entry> {
		final K _priority;
		final V _task;
		final long _order;

		Entry(K priority, V task, long order) {
			_priority = priority;
			_task = task;
			_order = order;
		}

		@Override
		public int compareTo(Entry other) {
			int result = _priority.compareTo(other._priority);
			return result != 0 ? result : Long.compare(_order, other._order);
		}
	}
}
