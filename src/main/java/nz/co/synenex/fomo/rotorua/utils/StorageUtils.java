package nz.co.synenex.fomo.rotorua.utils;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Finds the storage volumes and the one the user selected: "internal", or the path of an external
 * files folder.
 */
@Singleton
public class StorageUtils {
	private static final String INTERNAL_VOLUME_ID = "internal";

	private final Context _context;
	private final PreferencesService _preferencesService;

	@Inject
	public StorageUtils(Context context, PreferencesService preferencesService) {
		_context = context;
		_preferencesService = preferencesService;
	}

	public String getSelectedLocationVolumeId() {
		return _preferencesService.getString("StorageVolumeId", INTERNAL_VOLUME_ID);
	}

	/**
	 * The location of the volume id, or null when no such volume is mounted.
	 */
	public StorageLocation getLocation(String volumeId) {
		if (INTERNAL_VOLUME_ID.equals(volumeId)) {
			return new StorageLocation(_context.getFilesDir(), true);
		}
		for (File dir : getExternalStorageDirs(null)) {
			if (dir != null && dir.getAbsolutePath().equals(volumeId)) {
				return new StorageLocation(dir, false);
			}
		}
		return null;
	}

	/**
	 * The external files folders of the given type (null for their roots), one per volume; an
	 * entry is null while its volume isn't available.
	 */
	public List<File> getExternalStorageDirs(String type) {
		return new ArrayList<>(Arrays.asList(_context.getExternalFilesDirs(type)));
	}
}
