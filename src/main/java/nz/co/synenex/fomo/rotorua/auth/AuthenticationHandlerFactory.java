/*
 * Creates an AuthenticationHandler for a fragment and injects its fields from the application
 * graph before returning it, because the handler's constructor needs a fragment that the graph
 * cannot supply.
 */
package nz.co.synenex.fomo.rotorua.auth;

import dagger.ObjectGraph;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AuthenticationHandlerFactory {

    @Inject
    ObjectGraph _applicationGraph;

    @Inject
    public AuthenticationHandlerFactory() {
        // Dagger Constructor Injection
    }

    public AuthenticationHandler createAuthenticationHandler(NativeAuthenticationFragment authFragment)
    {
        AuthenticationHandler handler = new AuthenticationHandler(authFragment);
        _applicationGraph.inject(handler);
        return handler;
    }

}
