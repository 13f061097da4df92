/*
 * Builds AlertUtils instances for Dagger by field injection. attach resolves bindings for the five
 * injected types. getDependencies reports them as member-injection dependencies rather than
 * construction ones. get creates the object with its empty constructor and then fills its fields
 * through injectMembers, which can also be called alone to fill an AlertUtils created elsewhere.
 */
package nz.co.synenex.fomo.rotorua.utils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import nz.co.synenex.fomo.rotorua.chrome.ChromeCustomization;
import nz.co.synenex.fomo.rotorua.utils.concurrent.ThreadUtils;

/**
 * A {@code Binder} of Dagger that knows how to inject the dependencies of {@link AlertUtils}.
 * Dagger implementation detail.
 */
public final class AlertUtils$$InjectAdapter extends Binding<AlertUtils> implements MembersInjector<AlertUtils>, Provider<AlertUtils> {
  private Binding<PreferencesService> _preferencesService;
  private Binding<NetworkUtils> _networkUtils;
  private Binding<ThreadUtils> _threadUtils;
  private Binding<ChromeCustomization> _chromeCustomization;
  private Binding<FontUtils> _fontUtils;

  public AlertUtils$$InjectAdapter() {
    super("nz.co.synenex.fomo.rotorua.utils.AlertUtils", "members/nz.co.synenex.fomo.rotorua.utils.AlertUtils", true, AlertUtils.class);
  }
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    _preferencesService = (Binding<PreferencesService>)linker.requestBinding("nz.co.synenex.fomo.rotorua.utils.PreferencesService", AlertUtils.class, getClass().getClassLoader());
    _networkUtils = (Binding<NetworkUtils>)linker.requestBinding("nz.co.synenex.fomo.rotorua.utils.NetworkUtils", AlertUtils.class, getClass().getClassLoader());
    _threadUtils = (Binding<ThreadUtils>)linker.requestBinding("nz.co.synenex.fomo.rotorua.utils.concurrent.ThreadUtils", AlertUtils.class, getClass().getClassLoader());
    _chromeCustomization = (Binding<ChromeCustomization>)linker.requestBinding("nz.co.synenex.fomo.rotorua.chrome.ChromeCustomization", AlertUtils.class, getClass().getClassLoader());
    _fontUtils = (Binding<FontUtils>)linker.requestBinding("nz.co.synenex.fomo.rotorua.utils.FontUtils", AlertUtils.class, getClass().getClassLoader());
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // These go into injectMembersBindings, not getBindings, because the AlertUtils constructor
    // takes no arguments and the fields are set only after construction.
    injectMembersBindings.add(_preferencesService);
    injectMembersBindings.add(_networkUtils);
    injectMembersBindings.add(_threadUtils);
    injectMembersBindings.add(_chromeCustomization);
    injectMembersBindings.add(_fontUtils);
  }
  @Override
  public AlertUtils get() {
    AlertUtils result = new AlertUtils();
    // Until this call returns, every injected field of result is null, so AlertUtils cannot use
    // them in its constructor.
    injectMembers(result);
    return result;
  }
  @Override
  public void injectMembers(AlertUtils object) {
    // Assigns the package-private fields directly, which works because the adapter sits in the
    // same package as AlertUtils. Fields are set in declaration order.
    object._preferencesService = _preferencesService.get();
    object._networkUtils = _networkUtils.get();
    object._threadUtils = _threadUtils.get();
    object._chromeCustomization = _chromeCustomization.get();
    object._fontUtils = _fontUtils.get();
  }
}
