/*
 * Builds AmasParser for Dagger by field injection. attach resolves the JsonFactory and
 * EntityFactory bindings, and getDependencies lists them as member dependencies. get constructs an
 * empty parser and fills both fields through injectMembers before returning it.
 */
package nz.co.synenex.fomo.rotorua.utils;

import com.fasterxml.jackson.core.JsonFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import nz.co.synenex.fomo.rotorua.model.factory.EntityFactory;

/**
 * A {@code Binder} of Dagger that knows how to inject the dependencies of {@link AmasParser}.
 * Dagger implementation detail.
 */
public final class AmasParser$$InjectAdapter extends Binding<AmasParser> implements MembersInjector<AmasParser>, Provider<AmasParser> {
  private Binding<EntityFactory> _entityFactory;
  private Binding<JsonFactory> _jsonFactory;

  public AmasParser$$InjectAdapter() {
    super("nz.co.synenex.fomo.rotorua.utils.AmasParser", "members/nz.co.synenex.fomo.rotorua.utils.AmasParser", true, AmasParser.class);
  }
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Requests are made in a different order from the field declarations, which has no effect
    // because each binding is stored in its own field.
    _jsonFactory = (Binding<JsonFactory>)linker.requestBinding("com.fasterxml.jackson.core.JsonFactory", AmasParser.class, getClass().getClassLoader());
    _entityFactory = (Binding<EntityFactory>)linker.requestBinding("nz.co.synenex.fomo.rotorua.model.factory.EntityFactory", AmasParser.class, getClass().getClassLoader());
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_jsonFactory);
    injectMembersBindings.add(_entityFactory);
  }
  @Override
  public AmasParser get() {
    AmasParser result = new AmasParser();
    injectMembers(result);
    return result;
  }
  @Override
  public void injectMembers(AmasParser object) {
    // Without these assignments, parsePermissionResponse would fail on its first use of
    // _jsonFactory.
    object._jsonFactory = _jsonFactory.get();
    object._entityFactory = _entityFactory.get();
  }
}
