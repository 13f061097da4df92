package nz.co.synenex.fomo.rotorua.auth;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;

import nz.co.synenex.fomo.rotorua.R;

/**
 * Shown while a sign-in runs. It cannot be cancelled; the sign-in's end dismisses it.
 */
public class AuthProgressDialog extends DialogFragment {

    public AuthProgressDialog() {
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setIndeterminate(true);
        dialog.setMessage(getString(R.string.authenticationInProgress));
        return dialog;
    }
}
