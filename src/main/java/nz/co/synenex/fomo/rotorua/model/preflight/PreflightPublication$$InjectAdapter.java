/*
 * Dagger members-only binding for PreflightPublication: it cannot construct instances, only fill
 * the four injected instance fields of an object that already exists. attach resolves the entity
 * factory, network executor, settings service and HTTP helper bindings, getDependencies reports
 * all four as members dependencies, and injectMembers copies each binding's current value into the
 * target. attach must run before injectMembers, or the bindings are still null.
 */
package nz.co.synenex.fomo.rotorua.model.preflight;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import nz.co.synenex.fomo.rotorua.configuration.SettingsService;
import nz.co.synenex.fomo.rotorua.model.factory.EntityFactory;
import nz.co.synenex.fomo.rotorua.utils.HttpUtils;
import nz.co.synenex.fomo.rotorua.utils.concurrent.NetworkExecutor;

/**
 * Provides Dagger a means to obtain and inject members needed for PreflightPublication.
 *
 */
public final class PreflightPublication$$InjectAdapter extends Binding<PreflightPublication>
        implements MembersInjector<PreflightPublication> {

    /**
     * One binding per injected field, each null until attach.
     */
    private Binding<EntityFactory> _entityFactory;
    private Binding<NetworkExecutor> _netExecutor;
    private Binding<SettingsService> _settingsService;
    private Binding<HttpUtils> _httpUtils;

    public PreflightPublication$$InjectAdapter() {
        // A null provide key means this binding only injects members and cannot create a
        // PreflightPublication itself.
        super(null, "members/nz.co.synenex.fomo.rotorua.model.preflight.PreflightPublication",
                false, PreflightPublication.class);
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        // Each request uses the dependency's fully qualified class name as its key.
        _entityFactory = (Binding<EntityFactory>) linker.requestBinding(
                "nz.co.synenex.fomo.rotorua.model.factory.EntityFactory", PreflightPublication.class,
                getClass().getClassLoader());
        _netExecutor = (Binding<NetworkExecutor>) linker.requestBinding(
                "nz.co.synenex.fomo.rotorua.utils.concurrent.NetworkExecutor",
                PreflightPublication.class, getClass().getClassLoader());
        _settingsService = (Binding<SettingsService>) linker.requestBinding(
                "nz.co.synenex.fomo.rotorua.configuration.SettingsService",
                PreflightPublication.class, getClass().getClassLoader());
        _httpUtils = (Binding<HttpUtils>) linker.requestBinding(
                "nz.co.synenex.fomo.rotorua.utils.HttpUtils", PreflightPublication.class,
                getClass().getClassLoader());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All four are members dependencies, because nothing is passed to a constructor.
        injectMembersBindings.add(_entityFactory);
        injectMembersBindings.add(_netExecutor);
        injectMembersBindings.add(_settingsService);
        injectMembersBindings.add(_httpUtils);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void injectMembers(PreflightPublication object) {
        // Each field is assigned from its binding's get(), so every injection call reads the
        // bindings' current values.
        object._entityFactory = _entityFactory.get();
        object._netExecutor = _netExecutor.get();
        object._settingsService = _settingsService.get();
        object._httpUtils = _httpUtils.get();
    }

}
