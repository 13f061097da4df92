/*
 * Supplies new DistilledCardTemplate instances to the Dagger object graph through a binding that
 * links no dependencies and injects no instance members.
 */
package nz.co.synenex.fomo.rotorua.model;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A binding for {@link nz.co.synenex.fomo.rotorua.model.DistilledCardTemplate}.
 */
public final class DistilledCardTemplate$$InjectAdapter extends Binding<nz.co.synenex.fomo.rotorua.model.DistilledCardTemplate>
    implements Provider<nz.co.synenex.fomo.rotorua.model.DistilledCardTemplate> {

  /**
   * Creates a binding for {@link nz.co.synenex.fomo.rotorua.model.DistilledCardTemplate}.
   */
  public DistilledCardTemplate$$InjectAdapter() {
    // The singleton flag is false, so each request gets a fresh object registered under both the
    // provider key and the members key.
    super("nz.co.synenex.fomo.rotorua.model.DistilledCardTemplate", "members/nz.co.synenex.fomo.rotorua.model.DistilledCardTemplate", false, nz.co.synenex.fomo.rotorua.model.DistilledCardTemplate.class);
  }

  /**
   * Returns a new {@link nz.co.synenex.fomo.rotorua.model.DistilledCardTemplate}.
   */
  @Override
  public nz.co.synenex.fomo.rotorua.model.DistilledCardTemplate get() {
    // The no-argument constructor runs a field initializer that reads the static SignalFactory, so
    // static injection must have run first.
    nz.co.synenex.fomo.rotorua.model.DistilledCardTemplate result = new nz.co.synenex.fomo.rotorua.model.DistilledCardTemplate();
    return result;
  }

}
