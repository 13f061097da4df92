package nz.co.synenex.fomo.rotorua.content;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import nz.co.synenex.fomo.rotorua.utils.PreferencesService;

/**
 * A {@code Binding<PdfAssetView>} implementation which injects the {@code @Inject}
 * annotated fields in PdfAssetView. It also invokes the
 * superclass type's {@code @Inject}-annotated members.
 */
public final class PdfAssetView$$InjectAdapter
        extends Binding<PdfAssetView>
        implements MembersInjector<PdfAssetView> {
    private Binding<PreferencesService> _preferencesService;
    private Binding<AssetView> _assetViewMembers;

    public PdfAssetView$$InjectAdapter() {
        // Has no provider key and is not a singleton, so this binding only injects members into
        // instances created elsewhere.
        super(null, "members/nz.co.synenex.fomo.rotorua.content.PdfAssetView", false, nz.co.synenex.fomo.rotorua.content.PdfAssetView.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        _preferencesService = (Binding<PreferencesService>) linker.requestBinding(
                "nz.co.synenex.fomo.rotorua.utils.PreferencesService", nz.co.synenex.fomo.rotorua.content.PdfAssetView.class, getClass().getClassLoader());
        // The last two arguments let AssetView's members binding resolve even if AssetView
        // declares no injected members of its own.
        _assetViewMembers = (Binding<AssetView>) linker.requestBinding(
                "members/nz.co.synenex.fomo.rotorua.content.AssetView", nz.co.synenex.fomo.rotorua.content.PdfAssetView.class, getClass().getClassLoader(),
                false, true);
    }

    /**
     * Collects the bindings this binding depends on.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both dependencies are members injections; nothing is needed to construct the object.
        injectMembersBindings.add(_preferencesService);
        injectMembersBindings.add(_assetViewMembers);
    }

    /**
     * Injects the @Inject-annotated fields of the provided object
     * instance.
     */
    @Override
    public void injectMembers(PdfAssetView object) {
        object._preferencesService = _preferencesService.get();
        // This class's own field is set first, then AssetView's injected members.
        _assetViewMembers.injectMembers(object);
    }
}
