package nz.co.synenex.fomo.rotorua.preflightview;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.configuration.SettingsService;

/**
 * Model of the preview (preflight) screens, which are not part of this app. It only holds the
 * static settings injection that the application module asks of it.
 */
public class PreflightModel {

    @Inject
    static SettingsService _settingsService;
}
