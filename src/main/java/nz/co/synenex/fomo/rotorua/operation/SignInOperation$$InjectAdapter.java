package nz.co.synenex.fomo.rotorua.operation;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import nz.co.synenex.fomo.rotorua.auth.AuthenticationProvider;

/**
 * A binding representing a single type. Implementations of this interface are created during
 * initialization of the dependency graph; they are used during the injection process.
 */
public final class SignInOperation$$InjectAdapter extends Binding<SignInOperation> implements MembersInjector<SignInOperation> {

	private Binding<AuthenticationProvider> _authenticationProvider;
	private Binding<Operation> supertype;

	public SignInOperation$$InjectAdapter() {
		// The provider key is null because the constructor takes credentials. The graph cannot
		// create this operation, only inject an instance that already exists.
		super(null, "members/nz.co.synenex.fomo.rotorua.operation.SignInOperation", false, SignInOperation.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependency graph.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		_authenticationProvider = (Binding<AuthenticationProvider>) linker.requestBinding("nz.co.synenex.fomo.rotorua.auth.AuthenticationProvider", SignInOperation.class, getClass().getClassLoader());
		// Without this binding, the @Inject fields declared in Operation would stay unset on
		// sign-in operations.
		supertype = (Binding<Operation>) linker.requestBinding("members/nz.co.synenex.fomo.rotorua.operation.Operation", SignInOperation.class, getClass().getClassLoader(), false, true);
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

	@Override
	public void injectMembers(SignInOperation object) {
		object._authenticationProvider = _authenticationProvider.get();
		// The provider is assigned before the supertype's members are injected.
		supertype.injectMembers(object);
	}

}
