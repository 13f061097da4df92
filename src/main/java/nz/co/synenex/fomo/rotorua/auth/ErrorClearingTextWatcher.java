package nz.co.synenex.fomo.rotorua.auth;

import android.text.Editable;
import android.text.TextWatcher;

import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;

/**
 * Clears a transient error shown on an authentication text field as soon
 * as the user changes the field's text. The error string is supplied
 * through the constructor by the invoking class.
 */
public class ErrorClearingTextWatcher implements TextWatcher
{
    /**
     * The constructor always overwrites these defaults.
     */
    private String _errorText = null;
    private int _myViewId = -1;
    private NativeAuthenticationFragment _authFragment = null;

    /**
     * @param afragment
     *            the authentication fragment that owns the transient
     *            error equal to myError
     * @param myViewId
     *            The View that I've attached this class to.
     * @param myError
     *            The error string displayed on the view.
     */
    public ErrorClearingTextWatcher(NativeAuthenticationFragment afragment,
            int myViewId, String myError)
    {
        super();

        _authFragment = afragment;
        _myViewId = myViewId;
        _errorText = myError;

        DpsLog.d(DpsLogCategory.AUTH_VIEW,
            "Now creating TW for view ID [%d] with message [%s].",
            _myViewId, _errorText);
    }

    /**
     * Fires after every edit, even one that restores the earlier text. The fragment gets the view
     * ID, this watcher and its error text, so it can tell which error and watcher the call is
     * about.
     */
    @Override
    public void afterTextChanged(Editable e)
    {
        // The text is different from the one that caused the error,
        // so the error no longer applies.
        _authFragment.clearTransientError(_myViewId, this, _errorText);

        DpsLog.d(DpsLogCategory.AUTH_VIEW,
                "Calling to remove TW for view ID [%d] with message [%s].",
                _myViewId, _errorText);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        // Do nothing, only afterTextChanged is important.
    }

    /**
     * Left empty on purpose. Clearing happens once per edit in afterTextChanged.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * @return The error text associated with this text watcher.
     */
    public String getErrorText()
    {
        return _errorText;
    }
}
