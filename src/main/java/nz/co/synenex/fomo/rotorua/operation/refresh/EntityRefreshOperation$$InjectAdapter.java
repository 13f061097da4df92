/*
 * Dagger members-injection binding for EntityRefreshOperation. attach resolves one binding for
 * each injected field, plus the binding for the members of the Operation superclass.
 * getDependencies lists all of them so the graph can link them, and injectMembers copies an
 * instance from each binding into the matching package-private field before finishing with the
 * superclass adapter. Subclass adapters reach this adapter's injectMembers through their own
 * supertype binding, so every refresh subclass gets these fields set.
 */
package nz.co.synenex.fomo.rotorua.operation.refresh;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import nz.co.synenex.fomo.rotorua.configuration.SettingsService;
import nz.co.synenex.fomo.rotorua.entitlement.EntitlementHelper;
import nz.co.synenex.fomo.rotorua.logging.LoggingService;
import nz.co.synenex.fomo.rotorua.model.factory.EntityFactory;
import nz.co.synenex.fomo.rotorua.operation.Operation;
import nz.co.synenex.fomo.rotorua.operation.VersionedEntityMimeTypes;
import nz.co.synenex.fomo.rotorua.utils.EntityDeliveryServiceParser;
import nz.co.synenex.fomo.rotorua.utils.HttpUtils;

public final class EntityRefreshOperation$$InjectAdapter extends Binding<EntityRefreshOperation>
        implements MembersInjector<EntityRefreshOperation> {
    private Binding<HttpUtils> _httpUtils;
    private Binding<SettingsService> _settingsService;
    private Binding<EntityFactory> _entityFactory;
    private Binding<LoggingService> _loggingService;
    private Binding<VersionedEntityMimeTypes> _versionedMimeTypes;
    private Binding<EntitlementHelper> _entitlementHelper;
    private Binding<EntityDeliveryServiceParser> _entityParser;
    /**
     * Members binding for Operation, used to inject the fields the superclass declares.
     */
    private Binding<Operation> supertype;

    public EntityRefreshOperation$$InjectAdapter() {
        super(null, "members/nz.co.synenex.fomo.rotorua.operation.refresh.EntityRefreshOperation", false, EntityRefreshOperation.class);
    }

    @Override
    public void attach(Linker linker) {
        // Each plain key is the dependency's fully qualified class name, and the injected class is
        // passed as the requester.
        _httpUtils = (Binding<HttpUtils>) linker.requestBinding("nz.co.synenex.fomo.rotorua.utils.HttpUtils", EntityRefreshOperation.class, getClass().getClassLoader());
        _settingsService = (Binding<SettingsService>) linker.requestBinding("nz.co.synenex.fomo.rotorua.configuration.SettingsService", EntityRefreshOperation.class, getClass().getClassLoader());
        _entityFactory = (Binding<EntityFactory>) linker.requestBinding("nz.co.synenex.fomo.rotorua.model.factory.EntityFactory", EntityRefreshOperation.class, getClass().getClassLoader());
        _loggingService = (Binding<LoggingService>) linker.requestBinding("nz.co.synenex.fomo.rotorua.logging.LoggingService", EntityRefreshOperation.class, getClass().getClassLoader());
        _versionedMimeTypes = (Binding<VersionedEntityMimeTypes>) linker.requestBinding("nz.co.synenex.fomo.rotorua.operation.VersionedEntityMimeTypes", EntityRefreshOperation.class, getClass().getClassLoader());
        _entitlementHelper = (Binding<EntitlementHelper>) linker.requestBinding("nz.co.synenex.fomo.rotorua.entitlement.EntitlementHelper", EntityRefreshOperation.class, getClass().getClassLoader());
        _entityParser = (Binding<EntityDeliveryServiceParser>) linker.requestBinding("nz.co.synenex.fomo.rotorua.utils.EntityDeliveryServiceParser", EntityRefreshOperation.class, getClass().getClassLoader());
        // The "members/" prefix asks for the superclass's field-injection binding rather than for
        // a way to construct an Operation.
        supertype = (Binding<Operation>) linker.requestBinding("members/nz.co.synenex.fomo.rotorua.operation.Operation", EntityRefreshOperation.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All eight bindings go into the members-injection set and none into the get set, because
        // this adapter never constructs the object; it only fills its fields.
        injectMembersBindings.add(_httpUtils);
        injectMembersBindings.add(_settingsService);
        injectMembersBindings.add(_entityFactory);
        injectMembersBindings.add(_loggingService);
        injectMembersBindings.add(_versionedMimeTypes);
        injectMembersBindings.add(_entitlementHelper);
        injectMembersBindings.add(_entityParser);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(EntityRefreshOperation object) {
        // The fields declared by EntityRefreshOperation are set first, and the superclass adapter
        // on the last line then fills the fields of Operation.
        object._httpUtils = _httpUtils.get();
        object._settingsService = _settingsService.get();
        object._entityFactory = _entityFactory.get();
        object._loggingService = _loggingService.get();
        object._versionedMimeTypes = _versionedMimeTypes.get();
        object._entitlementHelper = _entitlementHelper.get();
        object._entityParser = _entityParser.get();
        supertype.injectMembers(object);
    }
}
