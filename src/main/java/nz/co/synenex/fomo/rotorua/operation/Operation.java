package nz.co.synenex.fomo.rotorua.operation;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;
import nz.co.synenex.fomo.rotorua.operation.exceptions.OperationException;
import nz.co.synenex.fomo.rotorua.signal.Signal;
import nz.co.synenex.fomo.rotorua.signal.SignalFactory;
import nz.co.synenex.fomo.rotorua.utils.ModificationKey;

/**
 * A unit of work run once on an executor. When doWork ends, the state becomes COMPLETED, FAILED
 * (getThrowable holds the cause) or CANCELLED; then the owner is told, the work-done signal fires,
 * waitForCompletion returns and the removed signal fires.
 */
public abstract class Operation<T>
{
	/** Thrown when an operation is started a second time. */
	public static class DoubleStartException extends OperationException
	{
		public DoubleStartException(String message)
		{
			super(message);
		}
	}

	/** Only a cancelable operation stops on cancel(); state-changing operations are not by default. */
	protected boolean _isCancelable;
	/** Lets this operation change its owner's model while it is the owner's state-changing operation. */
	protected ModificationKey _key = new ModificationKey();

	/** The owner whose state this operation changes, or null. */
	protected OperationOwner _owner;

	private final boolean _isStateChanging;
	private final SignalFactory.SignalImpl<Operation<T>> _workDoneSignal;
	private final SignalFactory.SignalImpl<Operation> _removedSignal;
	private final CountDownLatch _done = new CountDownLatch(1);
	private OperationState _state = OperationState.CREATED;
	private volatile boolean _cancelled = false;
	private volatile Throwable _throwable;
	private Thread _thread;

	protected Operation(boolean isStateChanging)
	{
		_isStateChanging = isStateChanging;
		_isCancelable = !isStateChanging;
		SignalFactory signalFactory = new SignalFactory();
		_workDoneSignal = signalFactory.createSignal();
		_removedSignal = signalFactory.createSignal();
	}

	protected abstract void doWork() throws Throwable;

	/**
	 * Registers this operation with its owner, then queues it on the executor.
	 */
	public void start(Executor executor) throws DoubleStartException
	{
		synchronized (this)
		{
			if (_state != OperationState.CREATED)
			{
				throw new DoubleStartException("Operation already started: " + getThreadDescription());
			}
			if (_owner != null)
			{
				_owner.registerOperation(this);
			}
			_state = OperationState.QUEUED;
		}
		executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				execute();
			}
		});
	}

	private void execute()
	{
		Thread thread = Thread.currentThread();
		String threadName = thread.getName();
		synchronized (this)
		{
			_thread = thread;
			_state = OperationState.RUNNING;
		}
		Throwable throwable = null;
		try
		{
			thread.setName(getThreadDescription());
			checkForInterruption();
			doWork();
		}
		catch (Throwable t)
		{
			throwable = t;
		}
		finally
		{
			thread.setName(threadName);
		}
		synchronized (this)
		{
			_thread = null;
			// a cancel that came too late must not leave the executor's thread interrupted
			Thread.interrupted();
			_throwable = throwable;
			_state = throwable == null ? OperationState.COMPLETED : _cancelled ? OperationState.CANCELLED : OperationState.FAILED;
		}
		if (_state == OperationState.FAILED)
		{
			DpsLog.w(DpsLogCategory.MODEL, throwable, "Operation failed: %s", getThreadDescription());
		}
		if (_owner != null)
		{
			_owner.operationComplete(this);
		}
		_workDoneSignal.dispatch(this);
		_done.countDown();
		_removedSignal.dispatch(this);
	}

	/**
	 * Stops a cancelable operation that has not ended: a queued one does no work, a running one is
	 * interrupted.
	 * 
	 * @return whether the operation was cancelled
	 */
	public synchronized boolean cancel()
	{
		if (!_isCancelable || _state.compareTo(OperationState.RUNNING) > 0)
		{
			return false;
		}
		_cancelled = true;
		if (_thread != null)
		{
			_thread.interrupt();
		}
		return true;
	}

	/**
	 * Throws InterruptedException once the operation is cancelled or its thread interrupted.
	 */
	protected void checkForInterruption() throws InterruptedException
	{
		if (_cancelled || Thread.currentThread().isInterrupted())
		{
			throw new InterruptedException("Operation interrupted: " + getThreadDescription());
		}
	}

	public void waitForCompletion() throws InterruptedException
	{
		_done.await();
	}

	public synchronized OperationState getState()
	{
		return _state;
	}

	public Throwable getThrowable()
	{
		return _throwable;
	}

	boolean isStateChanging()
	{
		return _isStateChanging;
	}

	public Signal<Operation<T>> getWorkDoneSignal()
	{
		return _workDoneSignal;
	}

	public Signal<Operation> getRemovedSignal()
	{
		return _removedSignal;
	}

	/**
	 * The name of the thread while the operation runs.
	 */
	public String getThreadDescription()
	{
		return getClass().getSimpleName();
	}
}
