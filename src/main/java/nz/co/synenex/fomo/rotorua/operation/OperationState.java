package nz.co.synenex.fomo.rotorua.operation;

/**
 * The life cycle of an operation: created, queued on its executor, running, then one end state.
 */
public enum OperationState
{
	CREATED, QUEUED, RUNNING, COMPLETED, FAILED, CANCELLED
}
