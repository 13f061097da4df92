/*
 * Sets the static PersistenceManager of ArticleSharedResource through Dagger. attach looks up the
 * binding, and inject, which needs attach to run first, stores that binding's instance in the
 * static field.
 */
package nz.co.synenex.fomo.rotorua.model.joins;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.StaticInjection;

import nz.co.synenex.fomo.rotorua.persistence.PersistenceManager;

public final class ArticleSharedResource$$StaticInjection extends StaticInjection {
  private Binding<PersistenceManager> _persistenceManager;

  @Override
  public void attach(Linker linker) {
    _persistenceManager = (Binding<PersistenceManager>) linker.requestBinding("nz.co.synenex.fomo.rotorua.persistence.PersistenceManager", ArticleSharedResource.class, getClass().getClassLoader());
  }

  @Override
  public void inject() {
    // Until this runs, getDao has no manager to create a DAO with.
    ArticleSharedResource._persistenceManager = _persistenceManager.get();
  }
}
