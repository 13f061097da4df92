package nz.co.synenex.fomo.rotorua.collectionview.pinning;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the collections pinned for offline reading. Pinning is not part of this build, so no
 * collection is ever pinned and there is nothing to unpin.
 */
@Singleton
public class PinManager {

	@Inject
	public PinManager() {
	}

	public void unpinNonEntitledCollections() {
	}
}
