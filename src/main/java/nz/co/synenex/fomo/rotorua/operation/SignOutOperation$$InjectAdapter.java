package nz.co.synenex.fomo.rotorua.operation;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import nz.co.synenex.fomo.rotorua.auth.AuthenticationProvider;

/**
 * A binding representing a single type. Implementations of this interface are created during
 * initialization of the dependency graph; they are used during the injection process.
 */
public final class SignOutOperation$$InjectAdapter extends Binding<SignOutOperation> implements Provider<SignOutOperation>, MembersInjector<SignOutOperation> {

	private Binding<AuthenticationProvider> _authenticationProvider;
	private Binding<Operation> supertype;

	public SignOutOperation$$InjectAdapter() {
		// A non-null provider key makes this operation obtainable straight from the graph. The
		// false argument means it is not a singleton.
		super("nz.co.synenex.fomo.rotorua.operation.SignOutOperation", "members/nz.co.synenex.fomo.rotorua.operation.SignOutOperation", false, SignOutOperation.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependency graph.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		_authenticationProvider = (Binding<AuthenticationProvider>) linker.requestBinding("nz.co.synenex.fomo.rotorua.auth.AuthenticationProvider", SignOutOperation.class, getClass().getClassLoader());
		supertype = (Binding<Operation>) linker.requestBinding("members/nz.co.synenex.fomo.rotorua.operation.Operation", SignOutOperation.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * Used internally obtain dependency information, such as for cyclical
	 * graph detection.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(_authenticationProvider);
		injectMembersBindings.add(supertype);
	}

	/**
	 * Each call builds a new operation and fills its fields before returning it.
	 */
	@Override
	public SignOutOperation get() {
		SignOutOperation result = new SignOutOperation();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(SignOutOperation object) {
		object._authenticationProvider = _authenticationProvider.get();
		// Order: this class's provider first, then the fields declared in Operation.
		supertype.injectMembers(object);
	}

}
