/*
 * Fills DistilledCardTemplate's static SignalFactory field: attach resolves the binding through
 * the Linker, then inject stores one instance from it, so attach must come before inject.
 */
package nz.co.synenex.fomo.rotorua.model;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.StaticInjection;

import nz.co.synenex.fomo.rotorua.signal.SignalFactory;

/**
 * A {@code static injection} for {@link nz.co.synenex.fomo.rotorua.model.DistilledCardTemplate}.
 */
public final class DistilledCardTemplate$$StaticInjection extends StaticInjection {
  private Binding<SignalFactory> _signalFactory;

  @Override @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    _signalFactory = (Binding<SignalFactory>) linker.requestBinding("nz.co.synenex.fomo.rotorua.signal.SignalFactory", DistilledCardTemplate.class, getClass().getClassLoader());
  }

  @Override
  public void inject() {
    // Writes a shared static, so every template built afterwards creates its signal from this
    // factory.
    nz.co.synenex.fomo.rotorua.model.DistilledCardTemplate._signalFactory = _signalFactory.get();
  }
}
