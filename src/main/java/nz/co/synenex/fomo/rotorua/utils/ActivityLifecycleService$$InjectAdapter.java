/*
 * Supplies ActivityLifecycleService to the Dagger object graph by constructor injection. The
 * linker calls attach first to resolve the MainApplication and SignalFactory bindings.
 * getDependencies then reports both as construction dependencies, and get builds the service from
 * their values, so get relies on attach having run.
 */
package nz.co.synenex.fomo.rotorua.utils;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.signal.SignalFactory;

/**
 * A {@code Binder} of Dagger that knows how to inject the dependencies of {@link ActivityLifecycleService}.
 * Dagger implementation detail.
 */
public final class ActivityLifecycleService$$InjectAdapter extends Binding<ActivityLifecycleService> implements Provider<ActivityLifecycleService> {
  private Binding<MainApplication> app;
  private Binding<SignalFactory> signalFactory;

  public ActivityLifecycleService$$InjectAdapter() {
    super("nz.co.synenex.fomo.rotorua.utils.ActivityLifecycleService", "members/nz.co.synenex.fomo.rotorua.utils.ActivityLifecycleService", true, ActivityLifecycleService.class);
  }
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each lookup is keyed by the fully qualified class name and uses this adapter's own class
    // loader.
    app = (Binding<MainApplication>)linker.requestBinding("nz.co.synenex.fomo.rotorua.MainApplication", ActivityLifecycleService.class, getClass().getClassLoader());
    signalFactory = (Binding<SignalFactory>)linker.requestBinding("nz.co.synenex.fomo.rotorua.signal.SignalFactory", ActivityLifecycleService.class, getClass().getClassLoader());
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(app);
    getBindings.add(signalFactory);
  }
  @Override
  public ActivityLifecycleService get() {
    // Building the service registers lifecycle callbacks on the application as a side effect,
    // which is why the true passed in the constructor, marking the binding singleton, matters
    // here.
    ActivityLifecycleService result = new ActivityLifecycleService(app.get(), signalFactory.get());
    return result;
  }
}
