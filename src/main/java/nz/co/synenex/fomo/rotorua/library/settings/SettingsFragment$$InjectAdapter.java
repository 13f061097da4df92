/*
 * Connects the settings fragment's ten injected fields to Dagger's object graph. attach resolves
 * each dependency by its fully qualified type name into a Binding, and getDependencies reports all
 * of them as members-injection dependencies so the graph can link and check them. get and
 * injectMembers then copy one instance from each binding into the fragment's fields. attach has to
 * run before get or injectMembers, because the binding fields stay null until then.
 */
package nz.co.synenex.fomo.rotorua.library.settings;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import nz.co.synenex.fomo.rotorua.analytics.AnalyticsTracker;
import nz.co.synenex.fomo.rotorua.chrome.ChromeCustomization;
import nz.co.synenex.fomo.rotorua.configuration.SettingsService;
import nz.co.synenex.fomo.rotorua.push.PushService;
import nz.co.synenex.fomo.rotorua.utils.AlertUtils;
import nz.co.synenex.fomo.rotorua.utils.BackdoorUtils;
import nz.co.synenex.fomo.rotorua.utils.DeviceUtils;
import nz.co.synenex.fomo.rotorua.utils.FileUtils;
import nz.co.synenex.fomo.rotorua.utils.FontUtils;
import nz.co.synenex.fomo.rotorua.utils.StorageUtils;

public final class SettingsFragment$$InjectAdapter extends Binding<SettingsFragment> implements Provider<SettingsFragment>, MembersInjector<SettingsFragment> {
  /**
   * Each field holds the binding that attach resolves for one injected dependency, and it is read
   * only by injectMembers.
   */
  private Binding<SettingsService> _settingsService;
  private Binding<StorageUtils> _storageUtils;
  private Binding<FileUtils> _fileUtils;
  private Binding<BackdoorUtils> _backdoorUtils;
  private Binding<AnalyticsTracker> _analyticsTracker;
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<PushService> _pushService;
  private Binding<AlertUtils> _alertUtils;
  private Binding<ChromeCustomization> _chromeCustomization;
  private Binding<FontUtils> _fontUtils;

  public SettingsFragment$$InjectAdapter() {
    // The plain key lets this class provide new fragments, and the "members/" key lets it inject
    // an existing one. false marks the binding as not a singleton, so every call to get builds a
    // new fragment.
    super("nz.co.synenex.fomo.rotorua.library.settings.SettingsFragment", "members/nz.co.synenex.fomo.rotorua.library.settings.SettingsFragment", false, SettingsFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each lookup uses the dependency's fully qualified class name as its key and names
    // SettingsFragment as the class that requires it. This class's own loader is passed for
    // loading the type.
    _settingsService = (Binding<SettingsService>) linker.requestBinding("nz.co.synenex.fomo.rotorua.configuration.SettingsService", SettingsFragment.class, getClass().getClassLoader());
    _storageUtils = (Binding<StorageUtils>) linker.requestBinding("nz.co.synenex.fomo.rotorua.utils.StorageUtils", SettingsFragment.class, getClass().getClassLoader());
    _fileUtils = (Binding<FileUtils>) linker.requestBinding("nz.co.synenex.fomo.rotorua.utils.FileUtils", SettingsFragment.class, getClass().getClassLoader());
    _backdoorUtils = (Binding<BackdoorUtils>) linker.requestBinding("nz.co.synenex.fomo.rotorua.utils.BackdoorUtils", SettingsFragment.class, getClass().getClassLoader());
    _analyticsTracker = (Binding<AnalyticsTracker>) linker.requestBinding("nz.co.synenex.fomo.rotorua.analytics.AnalyticsTracker", SettingsFragment.class, getClass().getClassLoader());
    _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("nz.co.synenex.fomo.rotorua.utils.DeviceUtils", SettingsFragment.class, getClass().getClassLoader());
    _pushService = (Binding<PushService>) linker.requestBinding("nz.co.synenex.fomo.rotorua.push.PushService", SettingsFragment.class, getClass().getClassLoader());
    _alertUtils = (Binding<AlertUtils>) linker.requestBinding("nz.co.synenex.fomo.rotorua.utils.AlertUtils", SettingsFragment.class, getClass().getClassLoader());
    _chromeCustomization = (Binding<ChromeCustomization>) linker.requestBinding("nz.co.synenex.fomo.rotorua.chrome.ChromeCustomization", SettingsFragment.class, getClass().getClassLoader());
    _fontUtils = (Binding<FontUtils>) linker.requestBinding("nz.co.synenex.fomo.rotorua.utils.FontUtils", SettingsFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All ten go into the members-injection set and none go into getBindings, because the fragment
    // is built through its no-argument constructor and takes nothing through constructor
    // parameters.
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(_storageUtils);
    injectMembersBindings.add(_fileUtils);
    injectMembersBindings.add(_backdoorUtils);
    injectMembersBindings.add(_analyticsTracker);
    injectMembersBindings.add(_deviceUtils);
    injectMembersBindings.add(_pushService);
    injectMembersBindings.add(_alertUtils);
    injectMembersBindings.add(_chromeCustomization);
    injectMembersBindings.add(_fontUtils);
  }

  @Override
  public SettingsFragment get() {
    // The fragment's constructor already asks the application graph to inject it. injectMembers
    // then assigns every field again before the instance is returned.
    SettingsFragment result = new SettingsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SettingsFragment object) {
    // These direct field writes need the fragment's fields to be non-private and need this class
    // to be in the fragment's package. A private field there would stop this from compiling.
    object._settingsService = _settingsService.get();
    object._storageUtils = _storageUtils.get();
    object._fileUtils = _fileUtils.get();
    object._backdoorUtils = _backdoorUtils.get();
    object._analyticsTracker = _analyticsTracker.get();
    object._deviceUtils = _deviceUtils.get();
    object._pushService = _pushService.get();
    object._alertUtils = _alertUtils.get();
    object._chromeCustomization = _chromeCustomization.get();
    object._fontUtils = _fontUtils.get();
  }
}
