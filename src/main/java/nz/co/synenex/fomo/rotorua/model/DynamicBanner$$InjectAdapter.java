/*
 * Creates DynamicBanner instances for Dagger and injects their members. attach requests the
 * EntityDeliveryServiceParser binding and the members binding of the DynamicContent superclass,
 * and getDependencies reports both as member dependencies. get builds a banner with the
 * package-private constructor and then calls injectMembers. injectMembers sets the parser field
 * and then hands the object to the superclass binding. attach must therefore run before get or
 * injectMembers.
 */
package nz.co.synenex.fomo.rotorua.model;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import nz.co.synenex.fomo.rotorua.utils.EntityDeliveryServiceParser;

/**
 * A binding for {@link nz.co.synenex.fomo.rotorua.model.DynamicBanner}.
 */
public final class DynamicBanner$$InjectAdapter extends Binding<nz.co.synenex.fomo.rotorua.model.DynamicBanner>
    implements MembersInjector<nz.co.synenex.fomo.rotorua.model.DynamicBanner>, Provider<nz.co.synenex.fomo.rotorua.model.DynamicBanner> {
  private Binding<EntityDeliveryServiceParser> _entityParser;
  /**
   * Members-only binding for DynamicContent, used to inject the fields declared on the superclass.
   */
  private Binding<DynamicContent> supertype;

  /**
   * Creates a binding for {@link nz.co.synenex.fomo.rotorua.model.DynamicBanner}.
   */
  public DynamicBanner$$InjectAdapter() {
    // The singleton flag is false, so every get call returns a new banner.
    super("nz.co.synenex.fomo.rotorua.model.DynamicBanner", "members/nz.co.synenex.fomo.rotorua.model.DynamicBanner", false, nz.co.synenex.fomo.rotorua.model.DynamicBanner.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    _entityParser = (Binding<EntityDeliveryServiceParser>) linker.requestBinding("nz.co.synenex.fomo.rotorua.utils.EntityDeliveryServiceParser", nz.co.synenex.fomo.rotorua.model.DynamicBanner.class, getClass().getClassLoader());
    // Requested by its members key, so this binding injects an existing object instead of
    // constructing one.
    supertype = (Binding<DynamicContent>) linker.requestBinding("members/nz.co.synenex.fomo.rotorua.model.DynamicContent", nz.co.synenex.fomo.rotorua.model.DynamicBanner.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather all dependencies of the given binding.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_entityParser);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a new {@link nz.co.synenex.fomo.rotorua.model.DynamicBanner} with its
   * dependencies {@code @Inject}ed.
   */
  @Override
  public nz.co.synenex.fomo.rotorua.model.DynamicBanner get() {
    nz.co.synenex.fomo.rotorua.model.DynamicBanner result = new nz.co.synenex.fomo.rotorua.model.DynamicBanner();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(nz.co.synenex.fomo.rotorua.model.DynamicBanner object) {
    object._entityParser = _entityParser.get();
    // Superclass fields are injected after the subclass parser field, on the same object.
    supertype.injectMembers(object);
  }

}
