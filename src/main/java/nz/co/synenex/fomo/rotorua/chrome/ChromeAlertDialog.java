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

    @Override
    public ChromeAlertDialog setMessage(int messageId) {
        super.setMessage(messageId);
        return this;
    }

    @Override
    public ChromeAlertDialog setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(textId, listener);
        return this;
    }

    /**
     * Shows the dialog with the style's background colour and its buttons in the primary colour.
     */
    @Override
    public AlertDialog show() {
        AlertDialog dialog = super.show();
        if (_csd != null) {
            if (_csd.backgroundColor != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(_csd.backgroundColor));
            }
            if (_csd.primaryColor != null) {
                for (int which : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE }) {
                    Button button = dialog.getButton(which);
                    if (button != null) {
                        button.setTextColor(_csd.primaryColor);
                    }
                }
            }
        }
        return dialog;
    }
}
