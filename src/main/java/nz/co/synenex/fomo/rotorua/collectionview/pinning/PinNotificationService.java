package nz.co.synenex.fomo.rotorua.collectionview.pinning;

import javax.inject.Inject;

/**
 * Tells the reader about pinning progress; pinning is not part of this build.
 */
public class PinNotificationService {
	@Inject static PinManager _pinManager;
}
