package nz.co.synenex.fomo.rotorua.operation.exceptions;

/**
 * An operation could not be created or started.
 */
public class OperationException extends Exception
{
	public OperationException(String message)
	{
		super(message);
	}
}
