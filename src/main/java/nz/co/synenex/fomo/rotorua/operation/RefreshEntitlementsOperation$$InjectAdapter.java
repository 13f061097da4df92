package nz.co.synenex.fomo.rotorua.operation;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import nz.co.synenex.fomo.rotorua.entitlement.EntitlementService;
import nz.co.synenex.fomo.rotorua.logging.LoggingService;

/**
 * A binding representing a single type. Implementations of this interface are created during
 * initialization of the dependency graph; they are used during the injection process.
 */
public final class RefreshEntitlementsOperation$$InjectAdapter extends Binding<RefreshEntitlementsOperation> implements MembersInjector<RefreshEntitlementsOperation> {

	private Binding<EntitlementService> _entitlementService;
	private Binding<LoggingService> _loggingService;
	private Binding<Operation> supertype;

	public RefreshEntitlementsOperation$$InjectAdapter() {
		// There is no provider key because the constructor needs a ContentElement. Callers build
		// the instance, and this binding only fills its fields. The third argument, false, means
		// it is not a singleton.
		super(null, "members/nz.co.synenex.fomo.rotorua.operation.RefreshEntitlementsOperation", false, RefreshEntitlementsOperation.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependency graph.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		_entitlementService = (Binding<EntitlementService>) linker.requestBinding("nz.co.synenex.fomo.rotorua.entitlement.EntitlementService", RefreshEntitlementsOperation.class, getClass().getClassLoader());
		_loggingService = (Binding<LoggingService>) linker.requestBinding("nz.co.synenex.fomo.rotorua.logging.LoggingService", RefreshEntitlementsOperation.class, getClass().getClassLoader());
		// The supertype is requested by its members key so that Operation's own injected fields
		// are filled as well.
		supertype = (Binding<Operation>) linker.requestBinding("members/nz.co.synenex.fomo.rotorua.operation.Operation", RefreshEntitlementsOperation.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * Used internally obtain dependency information, such as for cyclical
	 * graph detection.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// All three are registered as members-injection dependencies, so cycle detection covers
		// the supertype too.
		injectMembersBindings.add(_entitlementService);
		injectMembersBindings.add(_loggingService);
		injectMembersBindings.add(supertype);
	}

	@Override
	public void injectMembers(RefreshEntitlementsOperation object) {
		object._entitlementService = _entitlementService.get();
		object._loggingService = _loggingService.get();
		// Subclass fields are assigned first, then the supertype's members are injected into the
		// same object.
		supertype.injectMembers(object);
	}

}
