/*
 * Lets the Dagger object graph create AuthProgressDialogFactory: the constructor registers its
 * binding keys, and get builds an instance with the no-argument constructor. No member injection
 * is done, as the factory has no injected fields.
 */
package nz.co.synenex.fomo.rotorua.auth;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A per-class injector factory.
 */
public final class AuthProgressDialogFactory$$InjectAdapter extends Binding<AuthProgressDialogFactory> implements Provider<AuthProgressDialogFactory> {

// ===========================================================================
//  Establish the object graph.

  public AuthProgressDialogFactory$$InjectAdapter() {
    // The arguments are the provide key, the members key, the singleton flag and the class that
    // requires the binding.
    super(
          "nz.co.synenex.fomo.rotorua.auth.AuthProgressDialogFactory"
        , "members/nz.co.synenex.fomo.rotorua.auth.AuthProgressDialogFactory"
        , true
        , nz.co.synenex.fomo.rotorua.auth.AuthProgressDialogFactory.class
    );
  }
  
// ===========================================================================
//  Provide dependencies.

  @Override
  public AuthProgressDialogFactory get() {
    AuthProgressDialogFactory result = new AuthProgressDialogFactory();
    return result;
  }
}
