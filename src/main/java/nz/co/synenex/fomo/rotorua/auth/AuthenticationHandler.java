package nz.co.synenex.fomo.rotorua.auth;

import java.util.List;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.R;
import nz.co.synenex.fomo.rotorua.ViewerException;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;
import nz.co.synenex.fomo.rotorua.operation.Operation;
import nz.co.synenex.fomo.rotorua.operation.SignInOperation;
import nz.co.synenex.fomo.rotorua.signal.PropertyChange;
import nz.co.synenex.fomo.rotorua.signal.Signal;
import nz.co.synenex.fomo.rotorua.utils.concurrent.ThreadUtils;

/**
 * Drives one sign-in attempt for one fragment. It shows progress, starts the model's sign-in, and
 * on completion dismisses the fragment or shows an error, then detaches from the model.
 */
public class AuthenticationHandler
{

    @Inject
    AuthenticationModel    _authenticationModel;
    @Inject
    ThreadUtils            _threadUtils;

    private final NativeAuthenticationFragment _authFragment;

    /**
     * Creates a handler that drives sign-in for the given authentication fragment.
     */
    protected AuthenticationHandler(NativeAuthenticationFragment authFragment)
    {
        // The @Inject fields are still null here. Build handlers through
        // AuthenticationHandlerFactory, which injects them before handleAuthentication can run. A
        // null fragment is rejected at once.
        DpsLog.d(DpsLogCategory.AUTH_VIEW, "Now creating new handler.");
        if (authFragment == null)
        {
            throw new IllegalArgumentException(
                "AuthenticationHandler must be created with a non-null AuthenticationFragment");
        }
        _authFragment = authFragment;
    }

    public void handleAuthentication()
    {
        // Clear existing errors.
        _authFragment.clearError();

        // Do we have basic validation hold up from the fragment?
        if (_authFragment.isReadyToStartAuthentication())
        {
            // Shown before the sign-in starts. respondToAuthentication dismisses it whatever the
            // outcome.
            _authFragment.showProgressDialog();

            // Start authentication and hook the the finish line
            attach();
            // attach() runs before this call, so a change of the model's current operation raised
            // while the sign-in starts reaches _changeHandler. op is null when another
            // state-changing operation is outstanding or the start failed.
            SignInOperation op = _authenticationModel.signIn(_authFragment.getAuthId(),
                _authFragment.getPassword());
            if (op != null)
            {
                op.getWorkDoneSignal().add(_signInDoneHandler);
            }
        }
    }

    /**
     * The callback responding to the work done signal from the operation
     * that started from the authentication request.
     */
    private final Signal.Handler<Operation<Void>> _signInDoneHandler = new Signal.Handler<Operation<Void>>()
    {
        @Override
        public void onDispatch(Operation<Void> o)
        {
            // The throwable is read on the thread that dispatched the signal. All fragment work is
            // posted to the UI thread. A null throwable is allowed, since the outcome is taken
            // from the model.
            final Throwable t = o.getThrowable();
            _threadUtils.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    respondToAuthentication(t);
                }
            });
        }
    };

    /**
     * Uses the underlying model's change signal to hook the sign-in
     * operation's work done signal.
     */
    private final Signal.Handler<List<PropertyChange<AuthenticationModel>>> _changeHandler = new Signal.Handler<List<PropertyChange<AuthenticationModel>>>()
    {
        @Override
        public void onDispatch(List<PropertyChange<AuthenticationModel>> data)
        {
            for (PropertyChange<AuthenticationModel> pc : data)
            {
                if (pc.getPropertyName().equals("currentStateChangingOperation"))
                {
                    Operation<?> currentOp = _authenticationModel.getCurrentStateChangingOperation();

                    // Only a sign-in operation is of interest here.
                    if (currentOp instanceof SignInOperation)
                    {
                        SignInOperation op = (SignInOperation) currentOp;
                        // addOnce means this path hooks each sign-in operation at most one time.
                        op.getWorkDoneSignal().addOnce(_signInDoneHandler);
                    }
                }
            }
        }
    };

    public void attach()
    {
        _authenticationModel.getChangedSignal().add(_changeHandler);
        DpsLog.d(DpsLogCategory.AUTH_VIEW, "just attached handler");
    }

    public void detach()
    {
        DpsLog.d(DpsLogCategory.AUTH_VIEW, "now detaching handler");
        _authenticationModel.getChangedSignal().remove(_changeHandler);

        // Only the model's current operation is unhooked. If it has already been cleared, nothing
        // is removed here.
        Operation<?> oldOp = _authenticationModel.getCurrentStateChangingOperation();
        if (oldOp instanceof SignInOperation)
        {
            SignInOperation op = (SignInOperation) oldOp;
            op.getWorkDoneSignal().remove(_signInDoneHandler);
        }
    }

    public void respondToAuthentication(Throwable t)
    {
        // Regardless of what has happened,
        // We can presume that an authentication attempt has finished.
        // Hide the progress dialog. We can show an appropriate dialog based
        // on succes or failure.
        _authFragment.dismissProgressDialog();

        // Were we successful? If so, hide on successful authentication.
        if (_authenticationModel.isSignedIn())
        {
            // May run after the fragment's state is saved. A plain dismiss would throw
            // IllegalStateException in that case.
            _authFragment.dismissAllowingStateLoss();
        }
        else
        {
            // Display a transient error.
            if (t instanceof ViewerException && ((ViewerException) t).temporary)
            {
                _authFragment
                    .showTransientError(MainApplication
                        .getResourceString(R.string.authenticationFailedTemporary));
            }
            else
            {
                // A null throwable, or any throwable other than a ViewerException marked
                // temporary, gets the not-temporary message.
                _authFragment
                    .showTransientError(MainApplication
                        .getResourceString(R.string.authenticationFailedNotTemporary));
            }
        }
        // Runs after success and failure alike. The change handler and done handler are removed so
        // a later operation cannot call back into this fragment.
        detach();
    }

}
