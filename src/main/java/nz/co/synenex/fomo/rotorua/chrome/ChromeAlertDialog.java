package nz.co.synenex.fomo.rotorua.chrome;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;

import nz.co.synenex.fomo.rotorua.utils.FontUtils;

/**
 * An alert dialog builder whose dialog takes a chrome style.
 */
public class ChromeAlertDialog extends AlertDialog.Builder {

    private final ChromeStyleDescriptor _csd;

    public ChromeAlertDialog(Activity activity, ChromeStyleDescriptor csd, FontUtils fontUtils) {
        super(activity);
        _csd = csd;
    }

    /**
     * Shows the dialog with the style's background colour and its button in the primary colour.
     */
    @Override
    public AlertDialog show() {
        AlertDialog dialog = super.show();
        if (_csd != null) {
            if (_csd.backgroundColor != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(_csd.backgroundColor));
            }
            Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (_csd.primaryColor != null && button != null) {
                button.setTextColor(_csd.primaryColor);
            }
        }
        return dialog;
    }
}
