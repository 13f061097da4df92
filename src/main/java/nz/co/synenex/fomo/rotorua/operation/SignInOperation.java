/*
 * Signs a user in by passing the stored username and password to the injected authentication
 * provider when the operation runs.
 */
package nz.co.synenex.fomo.rotorua.operation;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.auth.AuthenticationProvider;

public class SignInOperation extends Operation<Void>
{
    @Inject
    AuthenticationProvider _authenticationProvider;

    private final String _username;
    private final String _password;

    protected SignInOperation(String username, String password)
    {
        super(true);

        _username = username;
        _password = password;
        // Sign-in is the only operation here that sets _isCancelable in its own constructor.
        _isCancelable = true;
    }

    @Override
    protected void doWork() throws Throwable
    {
        _authenticationProvider.authenticate(_username, _password, null);
    }
}
