/*
 * Singleton helper for collection views. Its SettingsService is injected into a static field that
 * all instances share.
 */
package nz.co.synenex.fomo.rotorua.collectionview.controller;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.synenex.fomo.rotorua.configuration.SettingsService;

@Singleton
public class CollectionViewUtils {
	@Inject static SettingsService _settingsService;

	@Inject
	public CollectionViewUtils() {
	}
}
