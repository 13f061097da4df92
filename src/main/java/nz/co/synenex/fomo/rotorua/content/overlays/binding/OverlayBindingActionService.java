package nz.co.synenex.fomo.rotorua.content.overlays.binding;

import nz.co.synenex.fomo.rotorua.collectionview.CollectionFragment;
import nz.co.synenex.fomo.rotorua.utils.concurrent.BackgroundExecutor;

/**
 * Runs the actions bound to overlays; the overlays are not part of this build.
 */
public class OverlayBindingActionService {

	public OverlayBindingActionService(BackgroundExecutor executor, CollectionFragment collectionFragment) {
	}
}
