/*
 * Signs the user out through the injected authentication provider; the adapter's get() creates it
 * with new and then injects it.
 */
package nz.co.synenex.fomo.rotorua.operation;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.auth.AuthenticationProvider;

public class SignOutOperation extends Operation<Void>
{
    @Inject
    AuthenticationProvider _authenticationProvider;

    protected SignOutOperation()
    {
        super(true);
    }

    @Override
    protected void doWork() throws Throwable
    {
        _authenticationProvider.logout();
    }
}
