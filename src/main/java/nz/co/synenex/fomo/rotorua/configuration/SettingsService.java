package nz.co.synenex.fomo.rotorua.configuration;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.synenex.fomo.rotorua.R;

/**
 * The viewer's settings: res/raw/settings.properties, with any override merged in on top.
 */
@Singleton
public class SettingsService {
	private final Properties _settings = new Properties();

	@Inject
	public SettingsService(Context context) {
		try (InputStream in = context.getResources().openRawResource(R.raw.settings)) {
			_settings.load(in);
		}
		catch (IOException e) {
			throw new IllegalStateException("Unable to read the settings", e);
		}
	}

	/**
	 * Returns the value of the key, or null when it isn't set.
	 */
	public String getString(String key) {
		return _settings.getProperty(key);
	}

	/**
	 * Sets every key of the overrides to its value there.
	 */
	public void merge(Properties overrides) {
		_settings.putAll(overrides);
	}

	public boolean isPreview() {
		return Boolean.parseBoolean(getString("Preview"));
	}

	public boolean isPushEnabled() {
		return Boolean.parseBoolean(getString("PushEnabled"));
	}

	public String getSegmentName() {
		return getString("SegmentName");
	}

	public String getDeliveryEndpoint() {
		return getString("DeliveryEndpoint");
	}

	/**
	 * The URL of a delivery href: absolute hrefs stay as they are, others are taken from the
	 * delivery endpoint. Null for a null href.
	 */
	public String createDeliveryUrl(String href) {
		if (href == null) {
			return null;
		}
		if (href.startsWith("http://") || href.startsWith("https://")) {
			return href;
		}
		return getDeliveryEndpoint() + (href.startsWith("/") ? href : "/" + href);
	}
}
