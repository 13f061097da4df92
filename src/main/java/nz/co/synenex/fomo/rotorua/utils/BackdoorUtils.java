/*
 * Reads settings.properties from the app's internal files folder and passes its keys to
 * SettingsService.merge.
 */
package nz.co.synenex.fomo.rotorua.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.synenex.fomo.rotorua.configuration.SettingsService;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;

/**
 * The backdoor file: settings.properties in the app's files folder. When it is there, its keys
 * override the shipped settings.
 */
@Singleton
public class BackdoorUtils {
	private final Context _context;
	private final SettingsService _settingsService;

	@Inject
	public BackdoorUtils(Context context, SettingsService settingsService) {
		_context = context;
		_settingsService = settingsService;
	}

	public void loadBackdoorFile() {
		File file = new File(_context.getFilesDir(), "settings.properties");
		// With no file, or a folder of that name, the settings stay as they are.
		if (!file.isFile()) {
			return;
		}
		Properties overrides = new Properties();
		// The try-with-resources block closes the stream even when load or merge throws.
		try (InputStream in = new FileInputStream(file)) {
			overrides.load(in);
			_settingsService.merge(overrides);
		}
		catch (IOException e) {
			// A read or parse error is only logged, and merge is skipped when load fails, so
			// nothing from a half-read file is merged.
			DpsLog.e(DpsLogCategory.CONFIGURATION, e, "Unable to read the backdoor file %s", file);
		}
	}
}
