package nz.co.synenex.fomo.rotorua.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DeviceUtils {
	private final Context _context;

	@Inject
	public DeviceUtils(Context context) {
		_context = context;
	}

	/**
	 * The version shown to users: the package's versionName.
	 */
	public String getMarketingVersion() {
		return getPackageInfo().versionName;
	}

	/**
	 * The build number: the package's versionCode.
	 */
	public String getClientVersion() {
		return String.valueOf(getPackageInfo().versionCode);
	}

	/**
	 * Phones stay in portrait; tablets (smallest width 600dp and more) turn with the device.
	 */
	public void setOrientation(Activity activity) {
		boolean tablet = activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
		activity.setRequestedOrientation(tablet ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	private PackageInfo getPackageInfo() {
		try {
			return _context.getPackageManager().getPackageInfo(_context.getPackageName(), 0);
		}
		catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
