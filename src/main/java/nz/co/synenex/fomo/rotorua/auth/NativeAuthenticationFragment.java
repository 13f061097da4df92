/*
 * A sign-in dialog fragment that collects an id and a password and shows validation errors. Its
 * factories are injected from the application graph in the constructor. onCreateView wires the
 * sign-in button to an AuthenticationHandler built for this fragment, and that handler calls back
 * into the getters, the error methods and the progress-dialog methods. An error stays visible
 * until a field is edited, through watchers that remove themselves.
 */
package nz.co.synenex.fomo.rotorua.auth;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.R;

/**
 * Sign-in dialog with an id field, a password field, a sign-in button and an error text.
 * AuthenticationHandler drives the sign-in it starts.
 */
public class NativeAuthenticationFragment extends DialogFragment {

    @Inject
    AuthenticationHandlerFactory _authenticationHandlerFactory;

    @Inject
    AuthProgressDialogFactory _authProgressDialogFactory;

    private EditText _authId;
    private EditText _password;
    private TextView _error;
    private AuthProgressDialog _progressDialog;

    public NativeAuthenticationFragment() {
        // Injecting in the constructor makes the factories ready before onCreateView uses them.
        MainApplication.getApplication().getApplicationGraph().inject(this);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_authentication_native, container, false);
        _authId = (EditText) view.findViewById(R.id.auth_id);
        _password = (EditText) view.findViewById(R.id.auth_password);
        _error = (TextView) view.findViewById(R.id.auth_error);
        // A new handler is made on each view creation and captured by the click listener.
        final AuthenticationHandler handler = _authenticationHandlerFactory.createAuthenticationHandler(this);
        view.findViewById(R.id.auth_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.handleAuthentication();
            }
        });
        return view;
    }

    public String getAuthId() {
        return _authId.getText().toString();
    }

    public String getPassword() {
        return _password.getText().toString();
    }

    /**
     * @return true when both fields are filled; otherwise shows an error until a field is edited.
     */
    public boolean isReadyToStartAuthentication() {
        // Only the id is trimmed: an id of spaces fails, but a password of spaces passes.
        if (getAuthId().trim().isEmpty() || getPassword().isEmpty()) {
            showTransientError(getString(R.string.authenticationMissingField));
            return false;
        }
        return true;
    }

    /**
     * Shows the error until the id or the password is edited.
     */
    public void showTransientError(String errorText) {
        _error.setText(errorText);
        _error.setVisibility(View.VISIBLE);
        // Each call adds one watcher per field. An edit removes only the edited field's watcher,
        // and the other stays until its own field changes.
        _authId.addTextChangedListener(new ErrorClearingTextWatcher(this, R.id.auth_id, errorText));
        _password.addTextChangedListener(new ErrorClearingTextWatcher(this, R.id.auth_password, errorText));
    }

    /**
     * Called by the watcher of an edited field: drops the watcher and the error it watches for.
     */
    public void clearTransientError(int viewId, ErrorClearingTextWatcher watcher, String errorText) {
        ((EditText) getView().findViewById(viewId)).removeTextChangedListener(watcher);
        // Clears only if the shown text is still this watcher's error, so a watcher left from an
        // earlier error cannot hide a newer, different one.
        if (errorText.equals(_error.getText().toString())) {
            clearError();
        }
    }

    public void clearError() {
        _error.setText("");
        _error.setVisibility(View.GONE);
    }

    public void showProgressDialog() {
        _progressDialog = _authProgressDialogFactory.createAuthProgressDialog();
        // The dialog is shown through this fragment's fragment manager under the tag
        // "AuthProgressDialog".
        _progressDialog.show(getFragmentManager(), "AuthProgressDialog");
    }

    public void dismissProgressDialog() {
        if (_progressDialog != null) {
            // Allowing state loss lets the dismiss work even after the activity has saved its
            // state. Nulling the field makes a second call do nothing.
            _progressDialog.dismissAllowingStateLoss();
            _progressDialog = null;
        }
    }
}
