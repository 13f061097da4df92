/*
 * Lets the Dagger graph build AuthenticationHandlerFactory as a singleton and fill its one
 * injected field, the application ObjectGraph. attach resolves that binding and getDependencies
 * lists it. get then constructs the factory and calls injectMembers, so the returned factory
 * already holds the graph.
 */
package nz.co.synenex.fomo.rotorua.auth;

import dagger.MembersInjector;
import dagger.ObjectGraph;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A per-class injector factory.
 */
public final class AuthenticationHandlerFactory$$InjectAdapter extends Binding<AuthenticationHandlerFactory> implements Provider<AuthenticationHandlerFactory>, MembersInjector<AuthenticationHandlerFactory> {

// ===========================================================================
//  Establish dependencies.

  private Binding<ObjectGraph> _applicationGraph;

// ===========================================================================
//  Establish the object graph.

  public AuthenticationHandlerFactory$$InjectAdapter() {
    super(
          "nz.co.synenex.fomo.rotorua.auth.AuthenticationHandlerFactory"
        , "members/nz.co.synenex.fomo.rotorua.auth.AuthenticationHandlerFactory"
        , true
        , nz.co.synenex.fomo.rotorua.auth.AuthenticationHandlerFactory.class
    );
  }

  @Override
  public void attach(Linker linker) {
    // Requests the graph's own ObjectGraph binding, so the factory can later inject objects it
    // creates with new.
    _applicationGraph = (Binding<ObjectGraph>) linker.requestBinding("dagger.ObjectGraph", AuthenticationHandlerFactory.class, getClass().getClassLoader());
  }
  
  @Override
  public void getDependencies( Set<Binding<?>> getBindings
             , Set<Binding<?>> injectMembersBindings
  ) {
    
    
    // This is only a members dependency, since the constructor takes no arguments.
    injectMembersBindings.add(_applicationGraph);
  }

// ===========================================================================
//  Provide dependencies.

  @Override
  public AuthenticationHandlerFactory get() {
    AuthenticationHandlerFactory result = new AuthenticationHandlerFactory();
    // Injection follows construction; without it the factory's graph field would stay null and
    // createAuthenticationHandler would throw when it calls inject.
    injectMembers(result);
    return result;
  }

// ===========================================================================
//  Inject dependencies.

  @Override
  public void injectMembers(AuthenticationHandlerFactory object) {
    object._applicationGraph = _applicationGraph.get();
  }
}
