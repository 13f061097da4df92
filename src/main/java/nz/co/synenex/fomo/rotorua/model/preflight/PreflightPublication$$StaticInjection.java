/*
 * Static Dagger injection that assigns PreflightPublication's static SignalFactory field. The
 * linker must call attach before inject, so the binding is resolved before the field is set.
 */
package nz.co.synenex.fomo.rotorua.model.preflight;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.StaticInjection;

import nz.co.synenex.fomo.rotorua.signal.SignalFactory;

/**
 * Provides Dagger a means to obtain and inject static providers and members needed for
 * PreflightPublication.
 *
 */
public final class PreflightPublication$$StaticInjection extends StaticInjection {

    /**
     * Null until attach resolves it.
     */
    private Binding<SignalFactory> _signalFactory;

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        _signalFactory = (Binding<SignalFactory>) linker.requestBinding(
                "nz.co.synenex.fomo.rotorua.signal.SignalFactory", PreflightPublication.class,
                getClass().getClassLoader());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void inject() {
        // Instances call _signalFactory in init, so this must run before any PreflightPublication
        // is created or deserialized.
        PreflightPublication._signalFactory = _signalFactory.get();
    }
}
