package nz.co.synenex.fomo.rotorua.content;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Coordinates the playback of audio and video overlays; those overlays are not part of this build.
 */
@Singleton
public class MediaPlaybackManager {

	@Inject
	public MediaPlaybackManager() {
	}
}
