package nz.co.synenex.fomo.rotorua.utils;

/**
 * A delivery service response that is not a descriptor.
 */
public class EntityDeliveryServiceParserException extends Exception {
	public EntityDeliveryServiceParserException(String message, Throwable cause) {
		super(message, cause);
	}
}
