package nz.co.synenex.fomo.rotorua.analytics;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import nz.co.synenex.fomo.rotorua.analytics.metrics.ReferralMetrics;

public final class SearchEvents$$InjectAdapter extends Binding<SearchEvents>
 implements Provider<SearchEvents>, MembersInjector<SearchEvents> {
  private Binding<AnalyticsTracker> _tracker;
  private Binding<ReferralMetrics> _referralMetrics;

  public SearchEvents$$InjectAdapter() {
    // The true flag marks the binding as a singleton, matching @Singleton on the class. The keys
    // are the class name with and without the "members/" prefix.
    super("nz.co.synenex.fomo.rotorua.analytics.SearchEvents", "members/nz.co.synenex.fomo.rotorua.analytics.SearchEvents", true, SearchEvents.class);
  }

  /*
   * This is called by dagger. We need to attach this adapter to the other adapters, requesting the
   * types that this adapter depends on.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Key strings must match the fully qualified type names, or binding lookup fails at link time.
    _tracker = (Binding<AnalyticsTracker>) linker.requestBinding("nz.co.synenex.fomo.rotorua.analytics.AnalyticsTracker", SearchEvents.class, getClass().getClassLoader());
    _referralMetrics = (Binding<ReferralMetrics>) linker.requestBinding("nz.co.synenex.fomo.rotorua.analytics.metrics.ReferralMetrics", SearchEvents.class, getClass().getClassLoader());
  }

  /*
   * This is invoked by dagger. Using module knowledge, dagger needs to determine all the
   * dependencies of the requested binding. Because this binding includes members that need to be
   * injected, we inform dagger about those too.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Members dependencies because both are field injections; the constructor takes no arguments.
    injectMembersBindings.add(_tracker);
    injectMembersBindings.add(_referralMetrics);
  }

  /*
   * This is invoked by dagger. We can assume that all necessary dependencies have been
   * resolved and can use them to construct an instance.
   */
  @Override public SearchEvents get() {
    // Fields are null until injectMembers runs, so nothing may use them in the constructor.
    SearchEvents result = new SearchEvents();
    injectMembers(result);
    return result;
  }

  /*
   * This is invoked by dagger. All dependencies for the members of SearchEvents 
   * that are annotated with @Inject have been resolved. Now, for each of those members, tell 
   * dagger to inject their dependencies.
   */
  @Override public void injectMembers(SearchEvents object) {
    object._tracker = _tracker.get();
    object._referralMetrics = _referralMetrics.get();
  }
}
