package nz.co.synenex.fomo.rotorua;

/**
 * What went wrong, carried by a ViewerException.
 */
public enum ViewerExceptionCode {
	BAD_RESPONSE,
	SEARCH_COLLECTION_NO_RESULTS
}
