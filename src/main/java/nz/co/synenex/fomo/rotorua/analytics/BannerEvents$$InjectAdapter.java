package nz.co.synenex.fomo.rotorua.analytics;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import nz.co.synenex.fomo.rotorua.analytics.metrics.ReferralMetrics;

public final class BannerEvents$$InjectAdapter extends Binding<BannerEvents>
 implements Provider<BannerEvents>, MembersInjector<BannerEvents> {
  private Binding<AnalyticsTracker> _tracker;
  private Binding<CollectionEvents> _collectionEvents;
  private Binding<ReferralMetrics> _referralMetrics;

  public BannerEvents$$InjectAdapter() {
    // The provide key is the class name and the members key adds the "members/" prefix. The true
    // flag makes the binding a singleton, matching @Singleton on the class.
    super("nz.co.synenex.fomo.rotorua.analytics.BannerEvents", "members/nz.co.synenex.fomo.rotorua.analytics.BannerEvents", true, BannerEvents.class);
  }

  /*
   * This is called by dagger. We need to attach this adapter to the other adapters, requesting the
   * types that this adapter depends on.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Keys are plain class-name strings, so they must follow any rename or move of these types, or
    // linking fails.
    _tracker = (Binding<AnalyticsTracker>) linker.requestBinding("nz.co.synenex.fomo.rotorua.analytics.AnalyticsTracker", BannerEvents.class, getClass().getClassLoader());
    _collectionEvents = (Binding<CollectionEvents>) linker.requestBinding("nz.co.synenex.fomo.rotorua.analytics.CollectionEvents", BannerEvents.class, getClass().getClassLoader());
    _referralMetrics = (Binding<ReferralMetrics>) linker.requestBinding("nz.co.synenex.fomo.rotorua.analytics.metrics.ReferralMetrics", BannerEvents.class, getClass().getClassLoader());
  }

  /*
   * This is invoked by dagger. Using module knowledge, dagger needs to determine all the
   * dependencies of the requested binding. Because this binding includes members that need to be
   * injected, we inform dagger about those too.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go in the members set because they are field injections; the constructor takes no
    // arguments.
    injectMembersBindings.add(_tracker);
    injectMembersBindings.add(_collectionEvents);
    injectMembersBindings.add(_referralMetrics);
  }

  /*
   * This is invoked by dagger. We can assume that all necessary dependencies have been
   * resolved and can use them to construct an instance.
   */
  @Override public BannerEvents get() {
    // Fields stay null between construction and injectMembers, so nothing may use them in the
    // constructor.
    BannerEvents result = new BannerEvents();
    injectMembers(result);
    return result;
  }

  /*
   * This is invoked by dagger. All dependencies for the members of BannerEvents 
   * that are annotated with @Inject have been resolved. Now, for each of those members, tell 
   * dagger to inject their dependencies.
   */
  @Override public void injectMembers(BannerEvents object) {
    object._tracker = _tracker.get();
    object._collectionEvents = _collectionEvents.get();
    object._referralMetrics = _referralMetrics.get();
  }
}
