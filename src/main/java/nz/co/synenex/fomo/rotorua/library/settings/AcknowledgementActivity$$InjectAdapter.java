/*
 * Supplies Dagger with a binding for AcknowledgementActivity that can both construct the activity
 * and fill its injected fields. The linker calls attach first, which looks up bindings for the
 * three field types and for the member injection of DpsActivity. getDependencies then reports
 * those bindings so the graph can link and check them. get builds a new activity and hands it to
 * injectMembers, which sets the three fields and then lets the DpsActivity binding fill the
 * inherited ones.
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
 * A Dagger inject adapter for {@link AcknowledgementActivity} class.
 * 
 */
public final class AcknowledgementActivity$$InjectAdapter extends Binding<AcknowledgementActivity>
        implements MembersInjector<AcknowledgementActivity>, Provider<AcknowledgementActivity> {
    private Binding<DeviceUtils> _deviceUtils;
    private Binding<ChromeCustomization> _chromeCustomization;
    private Binding<FontUtils> _fontUtils;
    private Binding<DpsActivity> supertype;

    public AcknowledgementActivity$$InjectAdapter() {
        // The plain key serves requests for the activity itself and the "members/" key serves
        // field injection only; false marks the binding as not a singleton.
        super("nz.co.synenex.fomo.rotorua.library.settings.AcknowledgementActivity",
                "members/nz.co.synenex.fomo.rotorua.library.settings.AcknowledgementActivity", false,
                AcknowledgementActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding(
                "nz.co.synenex.fomo.rotorua.utils.DeviceUtils", AcknowledgementActivity.class,
                getClass().getClassLoader());
        _chromeCustomization = (Binding<ChromeCustomization>) linker.requestBinding(
                "nz.co.synenex.fomo.rotorua.chrome.ChromeCustomization",
                AcknowledgementActivity.class, getClass().getClassLoader());
        _fontUtils = (Binding<FontUtils>) linker.requestBinding(
                "nz.co.synenex.fomo.rotorua.utils.FontUtils", AcknowledgementActivity.class,
                getClass().getClassLoader());
        // The "members/" key asks only for DpsActivity's field injection, so inherited fields can
        // be filled without constructing a second object.
        supertype = (Binding<DpsActivity>) linker.requestBinding(
                "members/nz.co.synenex.fomo.rotorua.utils.DpsActivity",
                AcknowledgementActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All four bindings go into injectMembersBindings and none into getBindings, because the
        // activity's constructor takes no injected arguments and only fields are set.
        injectMembersBindings.add(_deviceUtils);
        injectMembersBindings.add(_chromeCustomization);
        injectMembersBindings.add(_fontUtils);
        injectMembersBindings.add(supertype);
    }

    @Override
    public AcknowledgementActivity get() {
        AcknowledgementActivity result = new AcknowledgementActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(AcknowledgementActivity object) {
        // The bindings are null until attach has run, so this must not be called before linking.
        // Subclass fields are set first, then the supertype's.
        object._deviceUtils = _deviceUtils.get();
        object._chromeCustomization = _chromeCustomization.get();
        object._fontUtils = _fontUtils.get();
        supertype.injectMembers(object);
    }
}
