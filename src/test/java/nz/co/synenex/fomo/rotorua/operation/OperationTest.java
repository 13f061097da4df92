/*
 * Tests the operation lifecycle: an operation can be started only once, failures are reported
 * through the work-done signal, an owner lets only one state-changing operation run at a time
 * while others run alongside, and an operation list runs its items in order. Step is a
 * controllable operation. When its work runs it appends its name to the shared _ran list, it can
 * throw a given failure, and it can be held inside doWork until the test releases its latch. Every
 * operation runs on the application's BackgroundExecutor, so _ran records the real order in which
 * the work ran.
 */
package nz.co.synenex.fomo.rotorua.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.signal.Signal;
import nz.co.synenex.fomo.rotorua.utils.concurrent.BackgroundExecutor;

@RunWith(RobolectricTestRunner.class)
public class OperationTest
{
	private Executor _executor;
	/**
	 * Executor threads append to this list, so Step adds to it only while holding the list's lock.
	 */
	private final List<String> _ran = new ArrayList<>();

	private class Step extends Operation<OperationProgress>
	{
		final String _name;
		final Exception _failure;
		/**
		 * A blocking step waits on this latch inside doWork until the test counts it down.
		 */
		final CountDownLatch _release = new CountDownLatch(1);

		Step(String name, Exception failure, boolean isStateChanging, boolean blocks)
		{
			super(isStateChanging);
			_name = name;
			_failure = failure;
			// A step that does not block is released at once, so its doWork runs straight through.
			if (!blocks)
			{
				_release.countDown();
			}
		}

		@Override
		protected void doWork() throws Throwable
		{
			_release.await();
			synchronized (_ran)
			{
				_ran.add(_name);
			}
			if (_failure != null)
			{
				// The failure is thrown after the name is recorded, so a failing step still
				// appears in _ran.
				throw _failure;
			}
		}
	}

	@Before
	public void setUp()
	{
		_executor = MainApplication.getApplication().getApplicationGraph().get(BackgroundExecutor.class);
	}

	@Test
	public void ownerAllowsOneStateChangingOperationAtATime() throws Exception
	{
		OperationOwnerDelegate owner = new OperationOwnerDelegate(null);
		Step first = new Step("first", null, true, true);
		// The owner is set before start, because the owner tracks this operation's slot and key
		// from the moment it starts.
		first._owner = owner;
		first.start(_executor);
		assertSame(first, owner.getCurrentStateChangingOperation());
		// While first runs, its key is accepted. After it completes, the same key is rejected and
		// the slot is empty.
		assertTrue(owner.validateKey(first._key));

		Step second = new Step("second", null, true, false);
		second._owner = owner;
		try
		{
			// The start is rejected with IllegalStateException because first still holds the
			// state-changing slot.
			second.start(_executor);
			fail("a second state-changing operation started");
		}
		catch (IllegalStateException expected)
		{
		}
		// An operation that does not change state can run and finish while first is blocked, which
		// is why "reader" is recorded before "first".
		Step reader = new Step("reader", null, false, false);
		reader._owner = owner;
		reader.start(_executor);
		reader.waitForCompletion();

		first._release.countDown();
		first.waitForCompletion();
		assertNull(owner.getCurrentStateChangingOperation());
		assertFalse(owner.validateKey(first._key));
		// The same second step, rejected earlier, starts normally once the slot is free.
		second.start(_executor);
		second.waitForCompletion();
		assertEquals(Arrays.asList("reader", "first", "second"), _ran);
	}

	@Test
	public void startingTwiceThrowsAndWorkDoneCarriesTheThrowable() throws Exception
	{
		final Exception failure = new Exception("boom");
		Step step = new Step("failing", failure, false, false);
		final List<Throwable> seen = new ArrayList<>();
		step.getWorkDoneSignal().add(new Signal.Handler<Operation<OperationProgress>>()
		{
			@Override
			public void onDispatch(Operation<OperationProgress> operation)
			{
				seen.add(operation.getThrowable());
			}
		});
		step.start(_executor);
		try
		{
			// A second start on the same operation throws DoubleStartException whether or not its
			// work has finished.
			step.start(_executor);
			fail("started twice");
		}
		catch (Operation.DoubleStartException expected)
		{
		}
		step.waitForCompletion();
		assertEquals(OperationState.FAILED, step.getState());
		// The handler receives the operation itself, and getThrowable is the exact exception
		// thrown from doWork. It is reported once.
		assertEquals(Arrays.<Throwable> asList(failure), seen);
	}

	@Test
	public void listRunsItemsInOrderAndStopsAtATerminalFailure() throws Exception
	{
		Exception failure = new Exception("terminal");
		// "b" fails but is not terminal, so the list goes on to "c". The terminal failure of "c"
		// stops the list before "d", leaving the list FAILED with the exception from "c".
		OperationList list = list(new Step("a", null, false, false), new Step("b", new Exception("not terminal"), false, false),
				new Step("c", failure, false, false), new Step("d", null, false, false));
		list.start(_executor);
		list.waitForCompletion();
		assertEquals(Arrays.asList("a", "b", "c"), _ran);
		assertEquals(OperationState.FAILED, list.getState());
		assertSame(failure, list.getThrowable());
	}

	/** A list of the steps in order; only step "b" fails without ending the list. */
	private OperationList list(final Step... steps)
	{
		return new OperationList()
		{
			@Override
			protected OperationListItem[] getItems()
			{
				OperationListItem[] items = new OperationListItem[steps.length];
				for (int i = 0; i < steps.length; i++)
				{
					final Step step = steps[i];
					items[i] = new OperationListItem()
					{
						@Override
						public boolean needsToPerformOperation()
						{
							return true;
						}

						@Override
						public Operation<OperationProgress> submitOperation() throws Exception
						{
							// Each item starts its own step on the shared executor and hands the
							// running operation back to the list.
							step.start(_executor);
							return step;
						}

						@Override
						public boolean isFailureTerminal()
						{
							return !step._name.equals("b");
						}
					};
				}
				return items;
			}
		};
	}
}
