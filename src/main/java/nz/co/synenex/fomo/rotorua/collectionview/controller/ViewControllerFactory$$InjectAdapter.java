/*
 * Supplies ViewControllerFactory instances to a Dagger 1 object graph and fills the twenty
 * injected fields of any instance it is handed. The Linker first calls attach to look up one
 * Binding per dependency, keyed by its fully qualified class name. It then calls getDependencies,
 * which reports those bindings so the graph can check and link them. Only after that may get or
 * injectMembers run: both read the bindings stored by attach, so calling them before attach throws
 * a NullPointerException. Each binding is resolved again on every injection, and the resolved
 * values are copied straight into the factory's fields.
 */
package nz.co.synenex.fomo.rotorua.collectionview.controller;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import nz.co.synenex.fomo.rotorua.analytics.ArticleEvents;
import nz.co.synenex.fomo.rotorua.analytics.BannerEvents;
import nz.co.synenex.fomo.rotorua.analytics.CollectionEvents;
import nz.co.synenex.fomo.rotorua.analytics.SearchEvents;
import nz.co.synenex.fomo.rotorua.analytics.metrics.ReferralMetrics;
import nz.co.synenex.fomo.rotorua.auth.AuthenticationModel;
import nz.co.synenex.fomo.rotorua.chrome.ChromeCustomization;
import nz.co.synenex.fomo.rotorua.collectionview.pinning.PinManager;
import nz.co.synenex.fomo.rotorua.configuration.SettingsService;
import nz.co.synenex.fomo.rotorua.entitlement.EntitlementService;
import nz.co.synenex.fomo.rotorua.operation.purge.PurgeManager;
import nz.co.synenex.fomo.rotorua.signal.SignalFactory;
import nz.co.synenex.fomo.rotorua.utils.DeviceUtils;
import nz.co.synenex.fomo.rotorua.utils.FontUtils;
import nz.co.synenex.fomo.rotorua.utils.NetworkUtils;
import nz.co.synenex.fomo.rotorua.utils.PreferencesService;
import nz.co.synenex.fomo.rotorua.utils.concurrent.BackgroundExecutor;
import nz.co.synenex.fomo.rotorua.utils.concurrent.ThreadUtils;
import nz.co.synenex.fomo.rotorua.utils.factories.ViewFactory;

/**
 * Extends Binding so the graph can link it, implements Provider so it can build new instances, and
 * implements MembersInjector so it can fill in instances created elsewhere.
 */
public final class ViewControllerFactory$$InjectAdapter extends Binding<ViewControllerFactory> implements MembersInjector<ViewControllerFactory>, Provider<ViewControllerFactory> {
  /**
   * Each field holds the Binding that attach looked up for one dependency. Every field stays null
   * until attach runs, and get and injectMembers depend on all of them being set.
   */
  private Binding<SignalFactory> _signalFactory;
  private Binding<ArticleViewUtils> _articleViewUtils;
  private Binding<SettingsService> _settingsService;
  private Binding<ThreadUtils> _threadUtils;
  private Binding<BackgroundExecutor> _executor;
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<ViewFactory> _viewFactory;
  private Binding<NetworkUtils> _networkUtils;
  private Binding<CollectionEvents> _collectionEvents;
  private Binding<ArticleEvents> _articleEvents;
  private Binding<BannerEvents> _bannerEvents;
  private Binding<ReferralMetrics> _referralMetrics;
  private Binding<EntitlementService> _entitlementService;
  private Binding<AuthenticationModel> _authenticationModel;
  private Binding<PreferencesService> _preferencesService;
  private Binding<PurgeManager> _purgeManager;
  private Binding<SearchEvents> _searchEvents;
  private Binding<PinManager> _pinManager;
  private Binding<FontUtils> _fontUtils;
  private Binding<ChromeCustomization> _chromeCustomization;

  public ViewControllerFactory$$InjectAdapter() {
    // The first key identifies the provided type. The "members/" key identifies members injection
    // for the same type. The true flag marks the binding as a singleton, which matches @Singleton
    // on ViewControllerFactory. The class argument names the type that needs this binding.
    super("nz.co.synenex.fomo.rotorua.collectionview.controller.ViewControllerFactory", "members/nz.co.synenex.fomo.rotorua.collectionview.controller.ViewControllerFactory", true, ViewControllerFactory.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each key string must match exactly the key under which some module or adapter offers that
    // type, or linking fails. ViewControllerFactory.class is given as the type that needs the
    // binding. The adapter's own class loader is used to find the target type. The unchecked casts
    // are safe only because each key names the same type as the field it fills.
    _signalFactory = (Binding<SignalFactory>)linker.requestBinding("nz.co.synenex.fomo.rotorua.signal.SignalFactory", ViewControllerFactory.class, getClass().getClassLoader());
    _articleViewUtils = (Binding<ArticleViewUtils>)linker.requestBinding("nz.co.synenex.fomo.rotorua.collectionview.controller.ArticleViewUtils", ViewControllerFactory.class, getClass().getClassLoader());
    _settingsService = (Binding<SettingsService>)linker.requestBinding("nz.co.synenex.fomo.rotorua.configuration.SettingsService", ViewControllerFactory.class, getClass().getClassLoader());
    _threadUtils = (Binding<ThreadUtils>)linker.requestBinding("nz.co.synenex.fomo.rotorua.utils.concurrent.ThreadUtils", ViewControllerFactory.class, getClass().getClassLoader());
    _executor = (Binding<BackgroundExecutor>)linker.requestBinding("nz.co.synenex.fomo.rotorua.utils.concurrent.BackgroundExecutor", ViewControllerFactory.class, getClass().getClassLoader());
    _deviceUtils = (Binding<DeviceUtils>)linker.requestBinding("nz.co.synenex.fomo.rotorua.utils.DeviceUtils", ViewControllerFactory.class, getClass().getClassLoader());
    _viewFactory = (Binding<ViewFactory>)linker.requestBinding("nz.co.synenex.fomo.rotorua.utils.factories.ViewFactory", ViewControllerFactory.class, getClass().getClassLoader());
    _networkUtils = (Binding<NetworkUtils>)linker.requestBinding("nz.co.synenex.fomo.rotorua.utils.NetworkUtils", ViewControllerFactory.class, getClass().getClassLoader());
    _collectionEvents = (Binding<CollectionEvents>)linker.requestBinding("nz.co.synenex.fomo.rotorua.analytics.CollectionEvents", ViewControllerFactory.class, getClass().getClassLoader());
    _articleEvents = (Binding<ArticleEvents>)linker.requestBinding("nz.co.synenex.fomo.rotorua.analytics.ArticleEvents", ViewControllerFactory.class, getClass().getClassLoader());
    _bannerEvents = (Binding<BannerEvents>)linker.requestBinding("nz.co.synenex.fomo.rotorua.analytics.BannerEvents", ViewControllerFactory.class, getClass().getClassLoader());
    _referralMetrics = (Binding<ReferralMetrics>)linker.requestBinding("nz.co.synenex.fomo.rotorua.analytics.metrics.ReferralMetrics", ViewControllerFactory.class, getClass().getClassLoader());
    _entitlementService = (Binding<EntitlementService>)linker.requestBinding("nz.co.synenex.fomo.rotorua.entitlement.EntitlementService", ViewControllerFactory.class, getClass().getClassLoader());
    _authenticationModel = (Binding<AuthenticationModel>)linker.requestBinding("nz.co.synenex.fomo.rotorua.auth.AuthenticationModel", ViewControllerFactory.class, getClass().getClassLoader());
    _preferencesService = (Binding<PreferencesService>)linker.requestBinding("nz.co.synenex.fomo.rotorua.utils.PreferencesService", ViewControllerFactory.class, getClass().getClassLoader());
    _purgeManager = (Binding<PurgeManager>)linker.requestBinding("nz.co.synenex.fomo.rotorua.operation.purge.PurgeManager", ViewControllerFactory.class, getClass().getClassLoader());
    _searchEvents = (Binding<SearchEvents>)linker.requestBinding("nz.co.synenex.fomo.rotorua.analytics.SearchEvents", ViewControllerFactory.class, getClass().getClassLoader());
    _pinManager = (Binding<PinManager>)linker.requestBinding("nz.co.synenex.fomo.rotorua.collectionview.pinning.PinManager", ViewControllerFactory.class, getClass().getClassLoader());
    _fontUtils = (Binding<FontUtils>)linker.requestBinding("nz.co.synenex.fomo.rotorua.utils.FontUtils", ViewControllerFactory.class, getClass().getClassLoader());
    _chromeCustomization = (Binding<ChromeCustomization>)linker.requestBinding("nz.co.synenex.fomo.rotorua.chrome.ChromeCustomization", ViewControllerFactory.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All twenty bindings go into injectMembersBindings. getBindings is left empty because the
    // constructor takes no arguments and every dependency is a field. If a field is added to
    // ViewControllerFactory, it must be added here, in attach and in injectMembers, or it will
    // never be linked.
    injectMembersBindings.add(_signalFactory);
    injectMembersBindings.add(_articleViewUtils);
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(_threadUtils);
    injectMembersBindings.add(_executor);
    injectMembersBindings.add(_deviceUtils);
    injectMembersBindings.add(_viewFactory);
    injectMembersBindings.add(_networkUtils);
    injectMembersBindings.add(_collectionEvents);
    injectMembersBindings.add(_articleEvents);
    injectMembersBindings.add(_bannerEvents);
    injectMembersBindings.add(_referralMetrics);
    injectMembersBindings.add(_entitlementService);
    injectMembersBindings.add(_authenticationModel);
    injectMembersBindings.add(_preferencesService);
    injectMembersBindings.add(_purgeManager);
    injectMembersBindings.add(_searchEvents);
    injectMembersBindings.add(_pinManager);
    injectMembersBindings.add(_fontUtils);
    injectMembersBindings.add(_chromeCustomization);
  }

  @Override
  public ViewControllerFactory get() {
    // The constructor takes no arguments and leaves every collaborator null. The instance cannot
    // be used until injectMembers has assigned the fields.
    ViewControllerFactory result = new ViewControllerFactory();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ViewControllerFactory object) {
    // Each get() call returns whatever the dependency's own binding yields: the same object for a
    // singleton, or a new one otherwise. The assignments write directly to ViewControllerFactory's
    // package-private fields, which works only because the adapter is in the same package. The
    // order of the assignments does not matter, since no line reads a field that another line
    // sets.
    object._signalFactory = _signalFactory.get();
    object._articleViewUtils = _articleViewUtils.get();
    object._settingsService = _settingsService.get();
    object._threadUtils = _threadUtils.get();
    object._executor = _executor.get();
    object._deviceUtils = _deviceUtils.get();
    object._viewFactory = _viewFactory.get();
    object._networkUtils = _networkUtils.get();
    object._collectionEvents = _collectionEvents.get();
    object._articleEvents = _articleEvents.get();
    object._bannerEvents = _bannerEvents.get();
    object._referralMetrics = _referralMetrics.get();
    object._entitlementService = _entitlementService.get();
    object._authenticationModel = _authenticationModel.get();
    object._preferencesService = _preferencesService.get();
    object._purgeManager = _purgeManager.get();
    object._searchEvents = _searchEvents.get();
    object._pinManager = _pinManager.get();
    object._fontUtils = _fontUtils.get();
    object._chromeCustomization = _chromeCustomization.get();
  }
}
