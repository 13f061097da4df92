package nz.co.synenex.fomo.rotorua.proofing;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.configuration.SettingsService;

/**
 * Proofing is the preview of unpublished content (the Preview setting); no member of it is called
 * in this build.
 */
public class ProofingService {
	@Inject
	static SettingsService _settingsService;
}
