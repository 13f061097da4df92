/*
 * Dagger binding that both builds MasterAccount objects and fills in their injected
 * BackgroundExecutor field. The linker must call attach first, because until then the executor
 * binding is null and both get() and injectMembers() would fail. get() uses the no-argument
 * constructor and then the same member injection that injectMembers() performs on an existing
 * object.
 */
package nz.co.synenex.fomo.rotorua.model.preflight;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import nz.co.synenex.fomo.rotorua.utils.concurrent.BackgroundExecutor;

/**
 * Provides Dagger a means to obtain and inject providers and members needed for MasterAccount.
 * 
 */
public final class MasterAccount$$InjectAdapter extends Binding<MasterAccount> implements MembersInjector<MasterAccount>, Provider
		<MasterAccount> {

	/**
	 * Binding resolved in attach for the executor that is copied into each MasterAccount's
	 * _executor field.
	 */
	private Binding<BackgroundExecutor> _executor;

	public MasterAccount$$InjectAdapter() {
		// Registers both a provide key and a members key, so this binding serves requests for new
		// instances and for injecting existing ones; false means it is not a singleton, so each
		// get() yields a new instance.
		super("nz.co.synenex.fomo.rotorua.model.preflight.MasterAccount",
				"members/nz.co.synenex.fomo.rotorua.model.preflight.MasterAccount", false,
				MasterAccount.class);
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void attach(Linker linker) {
		_executor = (Binding<BackgroundExecutor>) linker.requestBinding(
				"nz.co.synenex.fomo.rotorua.utils.concurrent.BackgroundExecutor", MasterAccount.class,
				getClass().getClassLoader());

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings,
			Set<Binding<?>> injectMembersBindings) {
		// Listed only as a members dependency, since construction itself needs no arguments.
		injectMembersBindings.add(_executor);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public MasterAccount get() {
		MasterAccount result = new MasterAccount();
		// Constructed objects get the same field injection as externally created ones.
		injectMembers(result);
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void injectMembers(MasterAccount object) {
		object._executor = _executor.get();

	}

}
