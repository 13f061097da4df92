package nz.co.synenex.fomo.rotorua.placeholder.peekaboo;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Handed to the collection view controller; the first commit calls none of its members yet.
 */
@Singleton
public class PeekabooManager {

	@Inject
	public PeekabooManager() {
	}
}
