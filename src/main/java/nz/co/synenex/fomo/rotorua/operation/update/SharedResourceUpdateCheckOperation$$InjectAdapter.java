package nz.co.synenex.fomo.rotorua.operation.update;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import nz.co.synenex.fomo.rotorua.configuration.SettingsService;
import nz.co.synenex.fomo.rotorua.entitlement.EntitlementHelper;
import nz.co.synenex.fomo.rotorua.operation.Operation;

/**
 * A binding for nz.co.synenex.fomo.rotorua.operation.update.SharedResourceUpdateCheckOperation that uses the {@link Inject}
 * injection annotations to inject the members of SharedResourceUpdateCheckOperation.
 */
public final class SharedResourceUpdateCheckOperation$$InjectAdapter
    extends Binding<SharedResourceUpdateCheckOperation>
    implements MembersInjector<SharedResourceUpdateCheckOperation> {
  private Binding<SettingsService> _settingsService;
  private Binding<EntitlementHelper> _entitlementHelper;
  private Binding<Operation> supertype;

  /**
   * Creates a new binding to {@link SharedResourceUpdateCheckOperation}
   */
  public SharedResourceUpdateCheckOperation$$InjectAdapter() {
    // Only a members key is given, so this binding fills fields of an existing instance and never
    // constructs one.
    super(null, "members/nz.co.synenex.fomo.rotorua.operation.update.SharedResourceUpdateCheckOperation", false, SharedResourceUpdateCheckOperation.class);
  }

  /**
   * Links to the bindings that will be used to inject SharedResourceUpdateCheckOperation.
   * @param linker the linker that will create the actual bindings
   */
  @SuppressWarnings("unchecked") // due to type erasure, binding types don't match
  @Override
  public void attach(Linker linker) {
    // Keys are fully qualified class names and must follow any rename or move of the dependency
    // class.
    _settingsService = (Binding<SettingsService>) linker.requestBinding("nz.co.synenex.fomo.rotorua.configuration.SettingsService", SharedResourceUpdateCheckOperation.class, getClass().getClassLoader());
    _entitlementHelper = (Binding<EntitlementHelper>) linker.requestBinding("nz.co.synenex.fomo.rotorua.entitlement.EntitlementHelper", SharedResourceUpdateCheckOperation.class, getClass().getClassLoader());
    // The false allows Operation to have no injectable members.
    supertype = (Binding<Operation>) linker.requestBinding("members/nz.co.synenex.fomo.rotorua.operation.Operation", SharedResourceUpdateCheckOperation.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the dependencies of this binding to {@code getBindings} and
   * {@code injectMembersBindings}. This method is invoked by the linker when
   * this binding is linked.
   * @param getBindings the bindings injected by the object graph to be constructed
   * @param injectMembersBindings bindings the object graph uses to inject instances
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings stays empty since no instance is provided.
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(_entitlementHelper);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects the dependency bindings into {@code object}.
   * @param object the object to inject
   */
  @Override
  public void injectMembers(SharedResourceUpdateCheckOperation object) {
    // Requires the target fields to stay package-private in this package.
    object._settingsService = _settingsService.get();
    object._entitlementHelper = _entitlementHelper.get();
    // Operation's members are injected after this class's own fields.
    supertype.injectMembers(object);
  }
}
