/*
 * Injects the two fields of an existing AuthenticationHandler from the Dagger graph. The linker
 * resolves both bindings in attach, getDependencies reports them as member dependencies, and
 * injectMembers copies their current values into the handler. attach must run before
 * injectMembers, because the binding fields stay null until then.
 */
package nz.co.synenex.fomo.rotorua.auth;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import nz.co.synenex.fomo.rotorua.utils.concurrent.ThreadUtils;

/**
 * A per-class injector factory.
 */
public final class AuthenticationHandler$$InjectAdapter extends Binding<AuthenticationHandler> implements MembersInjector<AuthenticationHandler> {

// ===========================================================================
//  Establish dependencies.

  private Binding<ThreadUtils> _threadUtils;
  private Binding<AuthenticationModel> _authenticationModel;

// ===========================================================================
//  Establish the object graph.

  public AuthenticationHandler$$InjectAdapter() {
    // A null provide key means the graph cannot construct the handler itself; it only fills the
    // fields of an instance built elsewhere, as AuthenticationHandlerFactory does.
    super( null
        , "members/nz.co.synenex.fomo.rotorua.auth.AuthenticationHandler"
        , false
        , nz.co.synenex.fomo.rotorua.auth.AuthenticationHandler.class
    );
  }

  @Override
  public void attach(Linker linker) {
    _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("nz.co.synenex.fomo.rotorua.utils.concurrent.ThreadUtils", AuthenticationHandler.class, getClass().getClassLoader());
    _authenticationModel = (Binding<AuthenticationModel>) linker.requestBinding("nz.co.synenex.fomo.rotorua.auth.AuthenticationModel", AuthenticationHandler.class, getClass().getClassLoader());
  }
  
  @Override
  public void getDependencies( Set<Binding<?>> getBindings
             , Set<Binding<?>> injectMembersBindings
  ) {
    
    
    // Both go in the members set because the handler receives them through fields, not its
    // constructor; the first set is left empty.
    injectMembersBindings.add(_threadUtils);
    injectMembersBindings.add(_authenticationModel);
  }

// ===========================================================================
//  Inject dependencies.

  @Override
  public void injectMembers(AuthenticationHandler object) {
    object._threadUtils = _threadUtils.get();
    object._authenticationModel = _authenticationModel.get();
  }
}
