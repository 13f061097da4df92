/*
 * Builds the singleton AuthenticationModel for the Dagger graph and fills its field dependencies.
 * attach resolves seven bindings, and getDependencies splits them into the two constructor
 * arguments (signal factory and authentication provider) and the five fields. get constructs the
 * model with the constructor arguments and then calls injectMembers. As a result, the injected
 * fields are still null while the constructor runs and are set only once it returns.
 */
package nz.co.synenex.fomo.rotorua.auth;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import nz.co.synenex.fomo.rotorua.collectionview.pinning.PinManager;
import nz.co.synenex.fomo.rotorua.configuration.SettingsService;
import nz.co.synenex.fomo.rotorua.operation.OperationFactory;
import nz.co.synenex.fomo.rotorua.signal.SignalFactory;
import nz.co.synenex.fomo.rotorua.utils.DatabaseUtils;
import nz.co.synenex.fomo.rotorua.utils.concurrent.BackgroundExecutor;

/**
 * A per-class injector factory.
 */
public final class AuthenticationModel$$InjectAdapter extends Binding<AuthenticationModel> implements Provider<AuthenticationModel>, MembersInjector<AuthenticationModel> {

// ===========================================================================
//  Establish dependencies.

  private Binding<OperationFactory> operationFactory;
  /**
   * There is one binding per dependency, and each stays null until attach runs.
   */
  private Binding<BackgroundExecutor> executor;
  private Binding<SettingsService> settingsService;
  private Binding<PinManager> pinManager;
  private Binding<DatabaseUtils> databaseUtils;
  private Binding<AuthenticationProvider> authenticationProvider;
  private Binding<SignalFactory> signalFactory;

// ===========================================================================
//  Establish the object graph.

  public AuthenticationModel$$InjectAdapter() {
    // The true flag marks the binding as singleton, matching the @Singleton annotation on the
    // model.
    super(
          "nz.co.synenex.fomo.rotorua.auth.AuthenticationModel"
        , "members/nz.co.synenex.fomo.rotorua.auth.AuthenticationModel"
        , true
        , nz.co.synenex.fomo.rotorua.auth.AuthenticationModel.class
    );
  }

  /**
   * The linker must call this before get or injectMembers, since both dereference these binding
   * fields.
   */
  @Override
  public void attach(Linker linker) {
    signalFactory = (Binding<SignalFactory>) linker.requestBinding("nz.co.synenex.fomo.rotorua.signal.SignalFactory", AuthenticationModel.class, getClass().getClassLoader());
    authenticationProvider = (Binding<AuthenticationProvider>) linker.requestBinding("nz.co.synenex.fomo.rotorua.auth.AuthenticationProvider", AuthenticationModel.class, getClass().getClassLoader());
    operationFactory = (Binding<OperationFactory>) linker.requestBinding("nz.co.synenex.fomo.rotorua.operation.OperationFactory", AuthenticationModel.class, getClass().getClassLoader());
    executor = (Binding<BackgroundExecutor>) linker.requestBinding("nz.co.synenex.fomo.rotorua.utils.concurrent.BackgroundExecutor", AuthenticationModel.class, getClass().getClassLoader());
    pinManager = (Binding<PinManager>) linker.requestBinding("nz.co.synenex.fomo.rotorua.collectionview.pinning.PinManager", AuthenticationModel.class, getClass().getClassLoader());
    databaseUtils = (Binding<DatabaseUtils>) linker.requestBinding("nz.co.synenex.fomo.rotorua.utils.DatabaseUtils", AuthenticationModel.class, getClass().getClassLoader());
    settingsService = (Binding<SettingsService>) linker.requestBinding("nz.co.synenex.fomo.rotorua.configuration.SettingsService", AuthenticationModel.class, getClass().getClassLoader());
  }
  
  @Override
  public void getDependencies( Set<Binding<?>> getBindings
             , Set<Binding<?>> injectMembersBindings
  ) {
    // These two feed the constructor in get, so they are reported as get dependencies rather than
    // member dependencies.
    getBindings.add(signalFactory);
    getBindings.add(authenticationProvider);
    
    // These are the five field dependencies, read only when injectMembers runs.
    injectMembersBindings.add(operationFactory);
    injectMembersBindings.add(executor);
    injectMembersBindings.add(pinManager);
    injectMembersBindings.add(databaseUtils);
    injectMembersBindings.add(settingsService);
  }

// ===========================================================================
//  Provide dependencies.

  @Override
  public AuthenticationModel get() {
    // The constructor registers a handler on the provider's changed signal, and that handler reads
    // settingsService, pinManager and databaseUtils. Those fields stay null until the next line
    // fills them.
    AuthenticationModel result = new AuthenticationModel(signalFactory.get(), authenticationProvider.get());
    injectMembers(result);
    return result;
  }

// ===========================================================================
//  Inject dependencies.

  @Override
  public void injectMembers(AuthenticationModel object) {
    // Assigns the model's package-private fields directly, so those fields must stay visible
    // within this package.
    object._operationFactory = operationFactory.get();
    object._executor = executor.get();
    object._pinManager = pinManager.get();
    object._databaseUtils = databaseUtils.get();
    object._settingsService = settingsService.get();
  }
}
