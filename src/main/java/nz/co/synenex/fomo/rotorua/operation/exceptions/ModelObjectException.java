package nz.co.synenex.fomo.rotorua.operation.exceptions;

import nz.co.synenex.fomo.rotorua.ViewerException;
import nz.co.synenex.fomo.rotorua.ViewerExceptionCode;

/**
 * A model object cannot be built from what the delivery service sent.
 */
public class ModelObjectException extends ViewerException
{
	public ModelObjectException(ViewerExceptionCode code, String message, Throwable cause)
	{
		super(code, message, cause);
	}
}
