package nz.co.synenex.fomo.rotorua.utils.factories;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Handed to the controllers and views that use it; the first commit calls none of its members yet.
 */
@Singleton
public class ViewFactory {

	@Inject
	public ViewFactory() {
	}
}
