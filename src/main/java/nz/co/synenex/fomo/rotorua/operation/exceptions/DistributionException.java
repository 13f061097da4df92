/*
 * A delivery service error; its message ends with the HTTP status code and the request URL.
 */
package nz.co.synenex.fomo.rotorua.operation.exceptions;

import nz.co.synenex.fomo.rotorua.ViewerException;
import nz.co.synenex.fomo.rotorua.ViewerExceptionCode;

/**
 * The delivery service answered a request badly.
 */
public class DistributionException extends ViewerException
{
	public DistributionException(ViewerExceptionCode code, String message, Throwable cause, String requestUrl,
			int httpStatusCode)
	{
		// For example, message "Bad feed" with status 404 becomes "Bad feed (HTTP 404 for " plus
		// the URL and ")".
		super(code, message + " (HTTP " + httpStatusCode + " for " + requestUrl + ")", cause);
	}
}
