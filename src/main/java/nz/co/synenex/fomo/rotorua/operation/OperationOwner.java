package nz.co.synenex.fomo.rotorua.operation;

import nz.co.synenex.fomo.rotorua.utils.ModificationKey;

/**
 * An object whose state is changed by operations, one state-changing operation at a time.
 */
public interface OperationOwner
{
	Operation<?> getCurrentStateChangingOperation();

	void registerOperation(Operation<?> operation);

	void operationComplete(Operation<?> operation);

	boolean validateKey(ModificationKey key);
}
