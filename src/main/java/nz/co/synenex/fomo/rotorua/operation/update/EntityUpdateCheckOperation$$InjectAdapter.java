package nz.co.synenex.fomo.rotorua.operation.update;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import nz.co.synenex.fomo.rotorua.configuration.SettingsService;
import nz.co.synenex.fomo.rotorua.entitlement.EntitlementHelper;
import nz.co.synenex.fomo.rotorua.model.factory.EntityFactory;
import nz.co.synenex.fomo.rotorua.operation.Operation;
import nz.co.synenex.fomo.rotorua.operation.VersionedEntityMimeTypes;
import nz.co.synenex.fomo.rotorua.utils.EntityDeliveryServiceParser;
import nz.co.synenex.fomo.rotorua.utils.HttpUtils;

/**
 * A binding for nz.co.synenex.fomo.rotorua.operation.update.EntityUpdateCheckOperation that uses the {@link Inject}
 * injection annotations to inject the members of EntityUpdateCheckOperation.
 */
public final class EntityUpdateCheckOperation$$InjectAdapter
    extends Binding<EntityUpdateCheckOperation>
    implements MembersInjector<EntityUpdateCheckOperation> {
  private Binding<HttpUtils> _httpUtils;
  private Binding<SettingsService> _settingsService;
  private Binding<EntityFactory> _entityFactory;
  private Binding<VersionedEntityMimeTypes> _versionedMimeTypes;
  private Binding<EntitlementHelper> _entitlementHelper;
  private Binding<EntityDeliveryServiceParser> _entityParser;
  private Binding<Operation> supertype;

  /**
   * Creates a new binding to {@link EntityUpdateCheckOperation}
   */
  public EntityUpdateCheckOperation$$InjectAdapter() {
    // Only a members key is given and no provide key, so this binding injects fields into an
    // existing instance and never constructs one.
    super(null, "members/nz.co.synenex.fomo.rotorua.operation.update.EntityUpdateCheckOperation", false, EntityUpdateCheckOperation.class);
  }

  /**
   * Links to the bindings that will be used to inject EntityUpdateCheckOperation.
   * @param linker the linker that will create the actual bindings
   */
  @SuppressWarnings("unchecked") // due to type erasure, binding types don't match
  @Override
  public void attach(Linker linker) {
    // Keys are fully qualified class names, so moving or renaming a dependency class means
    // changing its key string here.
    _httpUtils = (Binding<HttpUtils>) linker.requestBinding("nz.co.synenex.fomo.rotorua.utils.HttpUtils", EntityUpdateCheckOperation.class, getClass().getClassLoader());
    _settingsService = (Binding<SettingsService>) linker.requestBinding("nz.co.synenex.fomo.rotorua.configuration.SettingsService", EntityUpdateCheckOperation.class, getClass().getClassLoader());
    _entityFactory = (Binding<EntityFactory>) linker.requestBinding("nz.co.synenex.fomo.rotorua.model.factory.EntityFactory", EntityUpdateCheckOperation.class, getClass().getClassLoader());
    _versionedMimeTypes = (Binding<VersionedEntityMimeTypes>) linker.requestBinding("nz.co.synenex.fomo.rotorua.operation.VersionedEntityMimeTypes", EntityUpdateCheckOperation.class, getClass().getClassLoader());
    _entitlementHelper = (Binding<EntitlementHelper>) linker.requestBinding("nz.co.synenex.fomo.rotorua.entitlement.EntitlementHelper", EntityUpdateCheckOperation.class, getClass().getClassLoader());
    _entityParser = (Binding<EntityDeliveryServiceParser>) linker.requestBinding("nz.co.synenex.fomo.rotorua.utils.EntityDeliveryServiceParser", EntityUpdateCheckOperation.class, getClass().getClassLoader());
    // The false allows Operation to have no injectable members of its own, so this request still
    // links.
    supertype = (Binding<Operation>) linker.requestBinding("members/nz.co.synenex.fomo.rotorua.operation.Operation", EntityUpdateCheckOperation.class, getClass().getClassLoader(), false, true);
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
    // Everything goes into injectMembersBindings; getBindings stays empty because no instance is
    // provided.
    injectMembersBindings.add(_httpUtils);
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(_entityFactory);
    injectMembersBindings.add(_versionedMimeTypes);
    injectMembersBindings.add(_entitlementHelper);
    injectMembersBindings.add(_entityParser);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects the dependency bindings into {@code object}.
   * @param object the object to inject
   */
  @Override
  public void injectMembers(EntityUpdateCheckOperation object) {
    // Direct assignment works only because the target fields are package-private and in the same
    // package.
    object._httpUtils = _httpUtils.get();
    object._settingsService = _settingsService.get();
    object._entityFactory = _entityFactory.get();
    object._versionedMimeTypes = _versionedMimeTypes.get();
    object._entitlementHelper = _entitlementHelper.get();
    object._entityParser = _entityParser.get();
    // Operation's own members are injected after this class's fields.
    supertype.injectMembers(object);
  }
}
