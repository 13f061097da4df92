/*
 * Fills DynamicBanner's static PersistenceManager: attach looks the binding up through the Linker,
 * and inject copies one instance into the static field, which getDao needs before it can create
 * the DAO.
 */
package nz.co.synenex.fomo.rotorua.model;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.StaticInjection;

import nz.co.synenex.fomo.rotorua.persistence.PersistenceManager;

/**
 * A {@code static injection} for {@link nz.co.synenex.fomo.rotorua.model.DynamicBanner}.
 */
public final class DynamicBanner$$StaticInjection extends StaticInjection {
  private Binding<PersistenceManager> _persistenceManager;

  @Override @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    _persistenceManager = (Binding<PersistenceManager>) linker.requestBinding("nz.co.synenex.fomo.rotorua.persistence.PersistenceManager", DynamicBanner.class, getClass().getClassLoader());
  }

  @Override
  public void inject() {
    // Shared by all banners and read lazily by getDao.
    nz.co.synenex.fomo.rotorua.model.DynamicBanner._persistenceManager = _persistenceManager.get();
  }
}
