package nz.co.synenex.fomo.rotorua.proofing;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.configuration.SettingsService;

/**
 * Proofing is the preview of unpublished content, on when the settings say preview.
 */
public class ProofingService {
	@Inject
	static SettingsService _settingsService;

	public static boolean isProofing() {
		return _settingsService.isPreview();
	}
}
