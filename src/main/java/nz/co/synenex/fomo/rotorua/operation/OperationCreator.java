package nz.co.synenex.fomo.rotorua.operation;

/**
 * Builds an operation when it is needed.
 */
public interface OperationCreator
{
	Operation create();

	String getStringForLogging();
}
