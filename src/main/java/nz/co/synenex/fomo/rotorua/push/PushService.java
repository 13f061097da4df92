package nz.co.synenex.fomo.rotorua.push;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.synenex.fomo.rotorua.utils.PreferencesService;

/**
 * The user's choice to receive push notifications, kept in the preferences; opted in until the
 * user says otherwise.
 */
@Singleton
public class PushService {
	private static final String PUSH_OPT_IN = "PushOptIn";

	private final PreferencesService _preferencesService;

	@Inject
	public PushService(PreferencesService preferencesService) {
		_preferencesService = preferencesService;
	}

	public boolean isUserOptedIn() {
		return _preferencesService.getBoolean(PUSH_OPT_IN, true);
	}

	public void setUserPushOptIn(boolean optIn) {
		_preferencesService.setBoolean(PUSH_OPT_IN, optIn);
	}
}
