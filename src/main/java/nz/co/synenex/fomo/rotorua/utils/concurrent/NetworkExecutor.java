package nz.co.synenex.fomo.rotorua.utils.concurrent;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A separate pool for network requests, so they don't wait behind background work.
 */
@Singleton
public class NetworkExecutor extends BackgroundExecutor {

	@Inject
	public NetworkExecutor() {
		super("Network", 4);
	}
}
