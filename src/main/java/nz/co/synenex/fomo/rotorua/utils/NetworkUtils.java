package nz.co.synenex.fomo.rotorua.utils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Handed to the views that use it; the first commit calls none of its members yet.
 */
@Singleton
public class NetworkUtils {

	@Inject
	public NetworkUtils() {
	}
}
