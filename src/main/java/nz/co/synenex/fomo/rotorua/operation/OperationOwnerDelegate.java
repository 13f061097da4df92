package nz.co.synenex.fomo.rotorua.operation;

import nz.co.synenex.fomo.rotorua.utils.ModificationKey;

/**
 * Implements OperationOwner: holds the one state-changing operation that may run at a time.
 */
public class OperationOwnerDelegate implements OperationOwner
{
	private final OperationOwner _parent;
	private Operation<?> _currentStateChangingOperation = null;

	/**
	 * @param parent an owner whose keys are also accepted, or null
	 */
	public OperationOwnerDelegate(OperationOwner parent)
	{
		_parent = parent;
	}

	@Override
	public synchronized Operation<?> getCurrentStateChangingOperation()
	{
		return _currentStateChangingOperation;
	}

	/**
	 * A state-changing operation becomes the current one; registering a second one while the first
	 * has not completed throws IllegalStateException.
	 */
	@Override
	public void registerOperation(Operation<?> operation)
	{
		if (!operation.isStateChanging())
		{
			return;
		}
		synchronized (this)
		{
			if (_currentStateChangingOperation != null && _currentStateChangingOperation != operation)
			{
				throw new IllegalStateException("Another state-changing operation is outstanding: "
						+ _currentStateChangingOperation.getThreadDescription());
			}
			_currentStateChangingOperation = operation;
		}
		onStateChangingOperationChange(null, operation);
	}

	@Override
	public void operationComplete(Operation<?> operation)
	{
		synchronized (this)
		{
			if (_currentStateChangingOperation != operation)
			{
				return;
			}
			_currentStateChangingOperation = null;
		}
		onStateChangingOperationChange(operation, null);
	}

	/**
	 * A key is valid while the operation holding it is the current state-changing operation.
	 */
	@Override
	public boolean validateKey(ModificationKey key)
	{
		Operation<?> current = getCurrentStateChangingOperation();
		return (key != null && current != null && current._key == key) || (_parent != null && _parent.validateKey(key));
	}

	/**
	 * Called outside the lock whenever the current state-changing operation changes.
	 */
	protected void onStateChangingOperationChange(Operation oldOperation, Operation newOperation)
	{
	}
}
