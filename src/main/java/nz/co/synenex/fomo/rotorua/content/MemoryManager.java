package nz.co.synenex.fomo.rotorua.content;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Watches the memory the collection's views use; those views are not part of this build.
 */
@Singleton
public class MemoryManager {

	@Inject
	public MemoryManager() {
	}
}
