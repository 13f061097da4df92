package nz.co.synenex.fomo.rotorua.collectionview.paywall;

import nz.co.synenex.fomo.rotorua.collectionview.CollectionContext;
import nz.co.synenex.fomo.rotorua.collectionview.controller.CollectionScrollPositionManager;

/**
 * Meters the time spent on the elements of a collection; the paywall is not part of this build.
 */
public class MeteringDwellManager {

	public MeteringDwellManager(CollectionContext collectionContext,
			CollectionScrollPositionManager collectionScrollPositionManager) {
	}
}
