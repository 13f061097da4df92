/*
 * Wraps one private shared-preferences file named "preferences", opened once in the constructor,
 * and each getter returns the given default when the key is absent.
 */
package nz.co.synenex.fomo.rotorua.utils;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The user's own choices, kept in the app's shared preferences.
 */
@Singleton
public class PreferencesService {
	private final SharedPreferences _preferences;

	@Inject
	public PreferencesService(Context context) {
		_preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return _preferences.getBoolean(key, defaultValue);
	}

	public void setBoolean(String key, boolean value) {
		// apply saves in the background, while getters see the new value at once.
		_preferences.edit().putBoolean(key, value).apply();
	}

	public String getString(String key, String defaultValue) {
		return _preferences.getString(key, defaultValue);
	}
}
