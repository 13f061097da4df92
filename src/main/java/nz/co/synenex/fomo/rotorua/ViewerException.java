package nz.co.synenex.fomo.rotorua;

/**
 * A failure of the viewer's own work, with its code. A temporary one (e.g. a server that can't
 * be reached) may succeed when tried again.
 */
public class ViewerException extends Exception {
	public final ViewerExceptionCode code;
	public boolean temporary;

	public ViewerException(ViewerExceptionCode code, String message, Throwable cause) {
		super(message, cause);
		this.code = code;
	}
}
