/*
 * Builds the app's settings screen from an XML preference resource and tailors it to the current
 * configuration. The constructor pulls every @Inject field from the application graph. onCreate
 * then looks up each preference by a key from string resources, removes rows that do not apply,
 * and wires listeners that forward toggles and clicks to the analytics and push services. onStart
 * styles the list dividers once. onActivityCreated and a storage-change handler both call
 * refreshUi, which updates the storage-location summary and its enabled state, so onCreate must
 * have filled the preference fields before either of them runs.
 */
package nz.co.synenex.fomo.rotorua.library.settings;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.widget.ListView;

import com.google.common.base.Strings;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.R;
import nz.co.synenex.fomo.rotorua.analytics.AnalyticsTracker;
import nz.co.synenex.fomo.rotorua.chrome.ChromeCustomization;
import nz.co.synenex.fomo.rotorua.chrome.ChromeStyleDescriptor;
import nz.co.synenex.fomo.rotorua.chrome.ChromeViewType;
import nz.co.synenex.fomo.rotorua.chrome.prefs.ChromeCheckBoxPreference;
import nz.co.synenex.fomo.rotorua.chrome.prefs.ChromeListPreference;
import nz.co.synenex.fomo.rotorua.chrome.prefs.ChromePreference;
import nz.co.synenex.fomo.rotorua.chrome.prefs.ChromePreferenceCategory;
import nz.co.synenex.fomo.rotorua.configuration.SettingsService;
import nz.co.synenex.fomo.rotorua.push.PushService;
import nz.co.synenex.fomo.rotorua.signal.Signal;
import nz.co.synenex.fomo.rotorua.utils.AlertUtils;
import nz.co.synenex.fomo.rotorua.utils.BackdoorUtils;
import nz.co.synenex.fomo.rotorua.utils.DeviceUtils;
import nz.co.synenex.fomo.rotorua.utils.FileUtils;
import nz.co.synenex.fomo.rotorua.utils.FontUtils;
import nz.co.synenex.fomo.rotorua.utils.StorageLocation;
import nz.co.synenex.fomo.rotorua.utils.StorageUtils;

public class SettingsFragment extends PreferenceFragment {
	@Inject
	SettingsService _settingsService;
	@Inject
	StorageUtils _storageUtils;
	@Inject
	FileUtils _fileUtils;
	@Inject
	BackdoorUtils _backdoorUtils;
	@Inject
	AnalyticsTracker _analyticsTracker;
	@Inject
	DeviceUtils _deviceUtils;
	@Inject
	PushService _pushService;
	@Inject
	AlertUtils _alertUtils;
	@Inject
	ChromeCustomization _chromeCustomization;
	@Inject
	FontUtils _fontUtils;

	/**
	 * Filled by findPreference in onCreate. Rows removed later stay referenced here and are still
	 * updated or registered.
	 */
	private PreferenceScreen _mainPreferenceScreen = null;
	private ChromePreferenceCategory _generalPreferenceGroup = null;
	private ChromeCheckBoxPreference _analyticsEnabledPreference = null;
	private ChromeCheckBoxPreference _pushEnabledPreference = null;
	private ChromeCheckBoxPreference _meteredDownloadPreference = null;
	private Preference _storageLocationPreference = null;
	private ChromePreference _privacyPolicyPreference = null;
	private ChromePreferenceCategory _aboutPreferenceGroup = null;
	private ChromePreference _versionPreference = null;
	private ChromePreference _buildPreference = null;
	/**
	 * Used as the divider height in pixels in onStart.
	 */
	private int DIVIDER_HEIGHT = 2;
	private ChromePreference _acknowledgementPreference = null;

	private ChromeListPreference _configServiceListPreference = null;
	private ChromeListPreference _publicationIdListPreference = null;

	private AlertDialog _clearDataDialog = null;

	/**
	 * Injecting here means every service is set before onCreate reads settings or refreshUi reads
	 * storage.
	 */
	public SettingsFragment() {
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		_backdoorUtils.loadBackdoorFile();

		// The casts assume preferences.xml declares these keys with these types; a different type
		// throws ClassCastException here. A missing key gives null, and the later calls on that
		// field would throw.
		_mainPreferenceScreen = (PreferenceScreen) findPreference(getResources().getString(R.string.pref_screen_main));
		_generalPreferenceGroup = (ChromePreferenceCategory) findPreference(getResources().getString(R.string.pref_category_general));
		_meteredDownloadPreference = (ChromeCheckBoxPreference) findPreference(getResources().getString(R.string.pref_metered_download));
		_analyticsEnabledPreference = (ChromeCheckBoxPreference) findPreference(getResources().getString(R.string.pref_track_usage));
		_pushEnabledPreference = (ChromeCheckBoxPreference) findPreference(getResources().getString(R.string.pref_push_notification));
		_storageLocationPreference = findPreference(getResources().getString(R.string.pref_storage_location));
		_privacyPolicyPreference = (ChromePreference) findPreference(getResources().getString(R.string.pref_privacy_policy));
		_acknowledgementPreference = (ChromePreference) findPreference(getResources().getString(R.string.pref_acknowledgement));
		_aboutPreferenceGroup = (ChromePreferenceCategory) findPreference(getResources().getString(R.string.pref_category_about));
		_versionPreference = (ChromePreference) findPreference(getResources().getString(R.string.pref_version));
		_buildPreference = (ChromePreference) findPreference(getResources().getString(R.string.pref_build));

		// The privacy row stays only when "PrivacyPolicyUrl" is non-null and non-empty. The click
		// handler reads the URL again, so it opens whatever value the setting holds at click time.
		if (Strings.isNullOrEmpty(_settingsService.getString("PrivacyPolicyUrl"))) {
			_generalPreferenceGroup.removePreference(_privacyPolicyPreference);
		}
		else {
			_privacyPolicyPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					Uri uri = Uri.parse(_settingsService.getString("PrivacyPolicyUrl"));
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					// The link is tracked as an in-device-browser destination before the view
					// intent starts. Returning true marks the click as handled.
					_analyticsTracker.trackURLClick(uri.toString(), AnalyticsTracker.UrlDestination.IN_DEVICE_BROWSER, null);
					startActivity(intent);
					return true;
				}
			});
		}

		_acknowledgementPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				Intent intent = new Intent(getActivity(), AcknowledgementActivity.class);
				startActivity(intent);
				return true;
			}
		});
		
		// In preview mode the analytics toggle is removed. Otherwise it starts from the tracker's
		// current opt-in state, and each change passes the new boolean to setPrivacyStatus.
		if (_settingsService.isPreview()) {
			_generalPreferenceGroup.removePreference(_analyticsEnabledPreference);
		}
		else {
			_analyticsEnabledPreference.setChecked(_analyticsTracker.isOptedIn());
			_analyticsEnabledPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
				@Override
				public boolean onPreferenceChange(Preference pref, Object newValue) {
					if (newValue instanceof Boolean) {
						_analyticsTracker.setPrivacyStatus((Boolean) newValue);
					}
					// Returning true lets the checkbox keep the new value. A value that is not a
					// Boolean is not forwarded but is still accepted.
					return true;
				}
			});
		}
		
		// The push toggle stays only when not in preview and push is enabled in settings. For
		// example, preview with push enabled still removes it.
		if (_settingsService.isPreview() || !_settingsService.isPushEnabled()) {
			_generalPreferenceGroup.removePreference(_pushEnabledPreference);
		}
		else {
			_pushEnabledPreference.setChecked(_pushService.isUserOptedIn());
			_pushEnabledPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
				@Override
				public boolean onPreferenceChange(Preference pref, Object newValue) {
					if (newValue instanceof Boolean) {
						_pushService.setUserPushOptIn((Boolean) newValue);
					}
					return true;
				}
			});
		}
		
		// Storage location and metered download are removed whatever the settings say. refreshUi
		// still writes to the storage field.
		_generalPreferenceGroup.removePreference(_storageLocationPreference);
		 
		_generalPreferenceGroup.removePreference(_meteredDownloadPreference);

		String version = _deviceUtils.getMarketingVersion();
		String build = _deviceUtils.getClientVersion();

		_versionPreference.setSummary(version);
		_buildPreference.setSummary(build);

		// The endpoint and publication-ID lists are looked up only so they can be passed to
		// registerViews below after being removed.
		_configServiceListPreference = (ChromeListPreference) findPreference(getResources().getString(R.string.pref_service_endpoint));
		_publicationIdListPreference = (ChromeListPreference) findPreference(getResources().getString(R.string.pref_publication_id));

		
		_generalPreferenceGroup.removePreference(_configServiceListPreference);
		_generalPreferenceGroup.removePreference(_publicationIdListPreference);

		// After all removals, the whole general category is dropped from the main screen if every
		// row it held has gone.
		if (_generalPreferenceGroup.getPreferenceCount() == 0) {
			_mainPreferenceScreen.removePreference(_generalPreferenceGroup);
		}
		
		// Kept and removed preferences are registered together, along with both categories, for
		// SETTINGS styling.
		_chromeCustomization.registerViews(ChromeViewType.SETTINGS, _privacyPolicyPreference, _acknowledgementPreference, _versionPreference, _buildPreference, _meteredDownloadPreference,
			_analyticsEnabledPreference, _pushEnabledPreference, _configServiceListPreference, _publicationIdListPreference, _generalPreferenceGroup, _aboutPreferenceGroup);
	}

	/**
	 * Makes onStart's styling run only on the first start of this instance, not again each time
	 * the fragment restarts.
	 */
	private boolean _alreadyCustomized = false;
	
	@Override
	public void onStart() {
		super.onStart();

		if (_alreadyCustomized == false) {
			_chromeCustomization.registerGenericView(ChromeViewType.SETTINGS, getView());

			// With no style descriptor, or no primary color, the list keeps its default dividers.
			ChromeStyleDescriptor ccsd = _chromeCustomization.getStyleDescriptorFor(ChromeViewType.SETTINGS);
			if (ccsd != null) {
				if (ccsd.primaryColor != null) {
					// android.R.id.list is the ListView that PreferenceFragment displays its rows
					// in. Its dividers take the style's primary color, including below the footer.
					ListView preferenceList = (ListView) getView().findViewById(android.R.id.list);
					preferenceList.setDivider(new ColorDrawable(ccsd.primaryColor));
					preferenceList.setDividerHeight(DIVIDER_HEIGHT);
					preferenceList.setFooterDividersEnabled(true);
				}
			}
			
			_alreadyCustomized = true;
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// refreshUi needs the fragment to be attached so it can read resources, and
		// onActivityCreated runs once that holds.
		refreshUi();
	}

	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
		// Only the storage-location row opens the chooser. The tag lookup stops repeated taps from
		// stacking dialogs, and executePendingTransactions commits the show at once so the next
		// lookup finds it. Returning false leaves default handling in place.
		if (preference == _storageLocationPreference) {
			if (getFragmentManager().findFragmentByTag("storageSelectorFragmentTag") == null) {
				StorageSelectorFragment fragment = new StorageSelectorFragment();
				fragment.show(getFragmentManager(), "storageSelectorFragmentTag");
				getFragmentManager().executePendingTransactions();
			}
		}
		return false;
	}

	/**
	 * Whenever its signal dispatches, this handler refreshes the storage row so it reflects a
	 * changed location.
	 */
	private final Signal.Handler<Void> _storageChangedHandler = new Signal.Handler<Void>() {
		@Override
		public void onDispatch(Void arg) {
			refreshUi();
		}
	};

	private void refreshUi() {
		// The handler can fire while the fragment is detached, and getResources would then throw,
		// so nothing is updated in that case.
		if (isAdded()) {
			// The saved volume ID is turned into a location. null means no match, and the summary
			// and enabled state are then left unchanged.
			StorageLocation selectedLocation = _storageUtils.getLocation(_storageUtils.getSelectedLocationVolumeId());
			if (selectedLocation != null) {
				// There are three summaries: internal storage, a writable external volume with its
				// total size, or otherwise the removed-volume text.
				if (selectedLocation.isInternal()) {
					_storageLocationPreference.setSummary(R.string.storage_location_description_internal);
				}
				else if (selectedLocation.canWrite() == true) {
					// The pair from getReadableFileSize fills the format's two placeholders in
					// order: first, then second. The total size is converted twice, once for each
					// part.
					_storageLocationPreference.setSummary(String.format(getResources().getString(R.string.storage_location_external),
							_fileUtils.getReadableFileSize(selectedLocation.getTotalBytes()).first,
							_fileUtils.getReadableFileSize(selectedLocation.getTotalBytes()).second
							));
				}
				else {
					_storageLocationPreference.setSummary(R.string.storage_location_description_removed);
				}

				List<File> viableDirs = _storageUtils.getExternalStorageDirs(null);
				// Drop all null entries from the list.
				while (viableDirs.remove(null)) { /* Do nothing */ }
				// The row is enabled if any non-null external directory exists or the selection is
				// external. For example, an internal selection with only null entries leaves it
				// disabled.
				_storageLocationPreference.setEnabled(viableDirs.size() > 0 || selectedLocation.isInternal() == false);
			}
		}
	}
}
