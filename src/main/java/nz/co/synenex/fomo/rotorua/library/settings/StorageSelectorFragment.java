package nz.co.synenex.fomo.rotorua.library.settings;

import android.app.DialogFragment;

/**
 * Dialog opened from the storage location row. The settings screen always removes that row, and
 * this app keeps its content in internal storage only, so the dialog has nothing to offer.
 */
public class StorageSelectorFragment extends DialogFragment {
}
