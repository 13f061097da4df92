package nz.co.synenex.fomo.rotorua.analytics;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class OverlayTracker$$InjectAdapter extends Binding<OverlayTracker> implements MembersInjector<OverlayTracker> {
  private Binding<AnalyticsTracker> _tracker;

  public OverlayTracker$$InjectAdapter() {
    // A null provide key means the graph can never hand out an OverlayTracker. False means it is
    // not a singleton.
    super(null, "members/nz.co.synenex.fomo.rotorua.analytics.OverlayTracker", false, OverlayTracker.class);
  }

  /*
   * This is called by dagger. We need to attach this adapter to the other adapters, requesting the
   * types that this adapter depends on.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    _tracker = (Binding<AnalyticsTracker>) linker.requestBinding("nz.co.synenex.fomo.rotorua.analytics.AnalyticsTracker", OverlayTracker.class, getClass().getClassLoader());
  }

  /*
   * This is invoked by dagger. Using module knowledge, dagger needs to determine all the
   * dependencies of the requested binding. Because this binding includes members that need to be
   * injected, we inform dagger about those too.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the tracker is needed; constructor arguments come from the caller, not the graph.
    injectMembersBindings.add(_tracker);
  }

  /*
   * This is invoked by dagger. All dependencies for the members of OverlayTracker 
   * that are annotated with @Inject have been resolved. Now, for each of those members, tell 
   * dagger to inject their dependencies.
   */
  @Override public void injectMembers(OverlayTracker object) {
    object._tracker = _tracker.get();
  }
}
