package nz.co.synenex.fomo.rotorua.analytics;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import nz.co.synenex.fomo.rotorua.analytics.metrics.ReferralMetrics;

public final class CollectionEvents$$InjectAdapter extends Binding<CollectionEvents>
 implements Provider<CollectionEvents>, MembersInjector<CollectionEvents> {
  private Binding<AnalyticsTracker> _tracker;
  private Binding<ReferralMetrics> _referralMetrics;
  private Binding<SearchEvents> _searchEvents;

  public CollectionEvents$$InjectAdapter() {
    // The provide key is the class name and the members key is "members/" plus the class name. The
    // true flag makes it a singleton, matching @Singleton on the class.
    super("nz.co.synenex.fomo.rotorua.analytics.CollectionEvents", "members/nz.co.synenex.fomo.rotorua.analytics.CollectionEvents", true, CollectionEvents.class);
  }

  /*
   * This is called by dagger. We need to attach this adapter to the other adapters, requesting the
   * types that this adapter depends on.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // String keys must match the fully qualified names of the injected types, or the linker cannot
    // resolve them.
    _tracker = (Binding<AnalyticsTracker>) linker.requestBinding("nz.co.synenex.fomo.rotorua.analytics.AnalyticsTracker", CollectionEvents.class, getClass().getClassLoader());
    _referralMetrics = (Binding<ReferralMetrics>) linker.requestBinding("nz.co.synenex.fomo.rotorua.analytics.metrics.ReferralMetrics", CollectionEvents.class, getClass().getClassLoader());
    _searchEvents = (Binding<SearchEvents>) linker.requestBinding("nz.co.synenex.fomo.rotorua.analytics.SearchEvents", CollectionEvents.class, getClass().getClassLoader());
  }

  /*
   * This is invoked by dagger. Using module knowledge, dagger needs to determine all the
   * dependencies of the requested binding. Because this binding includes members that need to be
   * injected, we inform dagger about those too.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listed as members dependencies because they are injected into fields, not passed to the
    // no-argument constructor.
    injectMembersBindings.add(_tracker);
    injectMembersBindings.add(_referralMetrics);
    injectMembersBindings.add(_searchEvents);
  }

  /*
   * This is invoked by dagger. We can assume that all necessary dependencies have been
   * resolved and can use them to construct an instance.
   */
  @Override public CollectionEvents get() {
    // Construct first, then inject, so the fields are null inside the constructor.
    CollectionEvents result = new CollectionEvents();
    injectMembers(result);
    return result;
  }

  /*
   * This is invoked by dagger. All dependencies for the members of CollectionEvents 
   * that are annotated with @Inject have been resolved. Now, for each of those members, tell 
   * dagger to inject their dependencies.
   */
  @Override public void injectMembers(CollectionEvents object) {
    // SearchEvents is injected here too, so both singletons must be resolvable in the same graph.
    object._tracker = _tracker.get();
    object._referralMetrics = _referralMetrics.get();
    object._searchEvents = _searchEvents.get();
  }
}
