package nz.co.synenex.fomo.rotorua.operation;

/**
 * Runs its items one after another. Each item is asked whether it is needed only when its turn
 * comes, so it sees what the earlier items did. An item whose operation does not complete ends the
 * list with that operation's throwable, unless its failure is not terminal.
 */
public abstract class OperationList extends Operation<OperationProgress>
{
	public abstract static class OperationListItem
	{
		public abstract boolean needsToPerformOperation();

		/** Returns the item's operation, already started. */
		public abstract Operation<OperationProgress> submitOperation() throws Exception;

		public boolean isFailureTerminal()
		{
			return true;
		}
	}

	protected OperationList()
	{
		super(false);
	}

	protected abstract OperationListItem[] getItems();

	@Override
	protected void doWork() throws Throwable
	{
		for (OperationListItem item : getItems())
		{
			checkForInterruption();
			if (!item.needsToPerformOperation())
			{
				continue;
			}
			Operation<OperationProgress> operation = item.submitOperation();
			operation.waitForCompletion();
			if (operation.getState() != OperationState.COMPLETED && item.isFailureTerminal())
			{
				Throwable t = operation.getThrowable();
				throw t != null ? t : new Exception("Operation list item ended " + operation.getState());
			}
		}
	}
}
