/*
 * Dagger binding that builds WebViewAuthenticationFragment instances and fills their injected
 * fields. The linker first calls attach to resolve one binding per dependency. getDependencies
 * then reports those bindings so the graph can validate and link them. Only after both steps may
 * get or injectMembers run, because they read every binding field and would hit null before
 * attach. get creates the fragment and hands it to injectMembers, which copies one provided
 * instance into each field of the fragment.
 */
package nz.co.synenex.fomo.rotorua.auth;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import nz.co.synenex.fomo.rotorua.analytics.AnalyticsTracker;
import nz.co.synenex.fomo.rotorua.chrome.ChromeCustomization;
import nz.co.synenex.fomo.rotorua.entitlement.EntitlementService;
import nz.co.synenex.fomo.rotorua.utils.DeviceUtils;
import nz.co.synenex.fomo.rotorua.utils.FontUtils;
import nz.co.synenex.fomo.rotorua.utils.HttpUtils;
import nz.co.synenex.fomo.rotorua.utils.concurrent.BackgroundExecutor;
import nz.co.synenex.fomo.rotorua.web.WebViewUtils;

/**
 * Acts as the fragment's Binding, MembersInjector and Provider at once, so one adapter serves both
 * constructor provision and field injection requests.
 */
public final class WebViewAuthenticationFragment$$InjectAdapter extends Binding<WebViewAuthenticationFragment> implements MembersInjector<WebViewAuthenticationFragment>, Provider<WebViewAuthenticationFragment> {
  private Binding<EntitlementService> _entitlementService;
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<AnalyticsTracker> _analyticsTracker;
  private Binding<WebViewUtils> _webViewUtils;
  private Binding<BackgroundExecutor> _executor;
  private Binding<HttpUtils> _httpUtils;
  private Binding<ChromeCustomization> _chromeCustomization;
  private Binding<FontUtils> _fontUtils;

  public WebViewAuthenticationFragment$$InjectAdapter() {
    // The two keys identify the type for get requests and for members injection; false marks the
    // binding as not a singleton, so each get call yields a new fragment.
    super("nz.co.synenex.fomo.rotorua.auth.WebViewAuthenticationFragment", "members/nz.co.synenex.fomo.rotorua.auth.WebViewAuthenticationFragment", false, WebViewAuthenticationFragment.class);
  }
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each lookup passes WebViewAuthenticationFragment.class as the requester, which ties an
    // unresolved binding back to this fragment when linking fails.
    _entitlementService = (Binding<EntitlementService>) linker.requestBinding("nz.co.synenex.fomo.rotorua.entitlement.EntitlementService", WebViewAuthenticationFragment.class, getClass().getClassLoader());
    _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("nz.co.synenex.fomo.rotorua.utils.DeviceUtils", WebViewAuthenticationFragment.class, getClass().getClassLoader());
    _analyticsTracker = (Binding<AnalyticsTracker>) linker.requestBinding("nz.co.synenex.fomo.rotorua.analytics.AnalyticsTracker", WebViewAuthenticationFragment.class, getClass().getClassLoader());
    _webViewUtils = (Binding<WebViewUtils>) linker.requestBinding("nz.co.synenex.fomo.rotorua.web.WebViewUtils", WebViewAuthenticationFragment.class, getClass().getClassLoader());
    _executor = (Binding<BackgroundExecutor>) linker.requestBinding("nz.co.synenex.fomo.rotorua.utils.concurrent.BackgroundExecutor", WebViewAuthenticationFragment.class, getClass().getClassLoader());
    _httpUtils = (Binding<HttpUtils>) linker.requestBinding("nz.co.synenex.fomo.rotorua.utils.HttpUtils", WebViewAuthenticationFragment.class, getClass().getClassLoader());
    _chromeCustomization = (Binding<ChromeCustomization>) linker.requestBinding("nz.co.synenex.fomo.rotorua.chrome.ChromeCustomization", WebViewAuthenticationFragment.class, getClass().getClassLoader());
    _fontUtils = (Binding<FontUtils>) linker.requestBinding("nz.co.synenex.fomo.rotorua.utils.FontUtils", WebViewAuthenticationFragment.class, getClass().getClassLoader());
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All eight bindings go into the members-injection set and none into the get set, since the
    // fragment takes them only through fields and not through constructor parameters.
    injectMembersBindings.add(_entitlementService);
    injectMembersBindings.add(_deviceUtils);
    injectMembersBindings.add(_analyticsTracker);
    injectMembersBindings.add(_webViewUtils);
    injectMembersBindings.add(_executor);
    injectMembersBindings.add(_httpUtils);
    injectMembersBindings.add(_chromeCustomization);
    injectMembersBindings.add(_fontUtils);
  }
  @Override
  public WebViewAuthenticationFragment get() {
    // The fragment is built with its no-arg constructor and then filled through injectMembers, so
    // the members-injection path alone sets the fields.
    WebViewAuthenticationFragment result = new WebViewAuthenticationFragment();
    injectMembers(result);
    return result;
  }
  @Override
  public void injectMembers(WebViewAuthenticationFragment object) {
    // Fields are assigned in the same order the bindings were requested in attach; each get call
    // may return a new instance or a shared one, depending on how that dependency is bound.
    object._entitlementService = _entitlementService.get();
    object._deviceUtils = _deviceUtils.get();
    object._analyticsTracker = _analyticsTracker.get();
    object._webViewUtils = _webViewUtils.get();
    object._executor = _executor.get();
    object._httpUtils = _httpUtils.get();
    object._chromeCustomization = _chromeCustomization.get();
    object._fontUtils = _fontUtils.get();
  }
}
