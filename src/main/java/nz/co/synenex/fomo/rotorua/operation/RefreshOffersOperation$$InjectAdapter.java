package nz.co.synenex.fomo.rotorua.operation;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import nz.co.synenex.fomo.rotorua.entitlement.EntitlementService;

/**
 * A binding representing a single type. Implementations of this interface are created during
 * initialization of the dependency graph; they are used during the injection process.
 */
public final class RefreshOffersOperation$$InjectAdapter extends Binding<RefreshOffersOperation> implements MembersInjector<RefreshOffersOperation> {

	private Binding<EntitlementService> _entitlementService;
	private Binding<Operation> supertype;

	public RefreshOffersOperation$$InjectAdapter() {
		// The provider key is null because the constructor needs a ContentElement. Instances are
		// created by callers and only have their members injected, never built here.
		super(null, "members/nz.co.synenex.fomo.rotorua.operation.RefreshOffersOperation", false, RefreshOffersOperation.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependency graph.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		_entitlementService = (Binding<EntitlementService>) linker.requestBinding("nz.co.synenex.fomo.rotorua.entitlement.EntitlementService", RefreshOffersOperation.class, getClass().getClassLoader());
		// Operation's own injected fields come through this supertype binding, so it must be
		// attached alongside the service binding.
		supertype = (Binding<Operation>) linker.requestBinding("members/nz.co.synenex.fomo.rotorua.operation.Operation", RefreshOffersOperation.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * Used internally obtain dependency information, such as for cyclical
	 * graph detection.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(_entitlementService);
		// Listing the supertype here keeps the base class's dependencies visible to graph
		// validation.
		injectMembersBindings.add(supertype);
	}

	@Override
	public void injectMembers(RefreshOffersOperation object) {
		object._entitlementService = _entitlementService.get();
		// Order: this class's field first, then the fields declared in Operation.
		supertype.injectMembers(object);
	}

}
