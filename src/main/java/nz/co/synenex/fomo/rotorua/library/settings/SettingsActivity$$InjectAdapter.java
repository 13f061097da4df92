/*
 * Supplies Dagger with a binding for SettingsActivity that can construct it and fill its injected
 * fields. attach resolves bindings for the three field types and for DpsActivity's member
 * injection. getDependencies reports them to the graph, get creates an instance and injects it,
 * and injectMembers sets the fields before delegating to the supertype binding.
 */
package nz.co.synenex.fomo.rotorua.library.settings;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import nz.co.synenex.fomo.rotorua.chrome.ChromeCustomization;
import nz.co.synenex.fomo.rotorua.utils.DeviceUtils;
import nz.co.synenex.fomo.rotorua.utils.DpsActivity;
import nz.co.synenex.fomo.rotorua.utils.FontUtils;

/**
 * A Dagger inject adapter for {@link SettingsActivity} class.
 *
 */
public final class SettingsActivity$$InjectAdapter extends Binding<SettingsActivity> implements MembersInjector<SettingsActivity>, Provider<SettingsActivity> {
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<ChromeCustomization> _chromeCustomization;
  private Binding<FontUtils> _fontUtils;
  /**
   * This binding fills the fields declared in DpsActivity, which this class cannot reach by
   * itself.
   */
  private Binding<DpsActivity> supertype;

  public SettingsActivity$$InjectAdapter() {
    super("nz.co.synenex.fomo.rotorua.library.settings.SettingsActivity", "members/nz.co.synenex.fomo.rotorua.library.settings.SettingsActivity", false, SettingsActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("nz.co.synenex.fomo.rotorua.utils.DeviceUtils", SettingsActivity.class, getClass().getClassLoader());
    _chromeCustomization = (Binding<ChromeCustomization>) linker.requestBinding("nz.co.synenex.fomo.rotorua.chrome.ChromeCustomization", SettingsActivity.class, getClass().getClassLoader());
    _fontUtils = (Binding<FontUtils>) linker.requestBinding("nz.co.synenex.fomo.rotorua.utils.FontUtils", SettingsActivity.class, getClass().getClassLoader());
    supertype = (Binding<DpsActivity>) linker.requestBinding("members/nz.co.synenex.fomo.rotorua.utils.DpsActivity", SettingsActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only member-injection dependencies are listed, since the constructor takes no injected
    // arguments.
    injectMembersBindings.add(_deviceUtils);
    injectMembersBindings.add(_chromeCustomization);
    injectMembersBindings.add(_fontUtils);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SettingsActivity get() {
    SettingsActivity result = new SettingsActivity();
    // Returns an activity whose own fields and inherited fields are all set.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SettingsActivity object) {
    object._deviceUtils = _deviceUtils.get();
    object._chromeCustomization = _chromeCustomization.get();
    object._fontUtils = _fontUtils.get();
    // Must run after attach, because the bindings it reads are assigned there.
    supertype.injectMembers(object);
  }

}
