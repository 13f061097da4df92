package nz.co.synenex.fomo.rotorua.model.preflight;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.StaticInjection;

import nz.co.synenex.fomo.rotorua.persistence.PersistenceManager;

/**
 * Provides Dagger a means to obtain and inject static providers and members needed for
 * MasterAccount.
 * 
 */
public final class MasterAccount$$StaticInjection extends StaticInjection {

	private Binding<PersistenceManager> _persistenceManager;

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void attach(Linker linker) {
		// PersistenceManager is the only static member MasterAccount injects.
		_persistenceManager = (Binding<PersistenceManager>) linker.requestBinding(
				"nz.co.synenex.fomo.rotorua.persistence.PersistenceManager", MasterAccount.class,
				getClass().getClassLoader());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void inject() {
		// Must run before MasterAccount.getDao() is first called, because getDao reads this field.
		MasterAccount._persistenceManager = _persistenceManager.get();
	}

}
