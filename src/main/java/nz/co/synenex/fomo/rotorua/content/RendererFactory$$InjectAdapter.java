/*
 * Dagger binding that both builds RendererFactory instances and fills their injected fields. The
 * linker calls attach first, which resolves one binding per dependency by its type-name key. get
 * then constructs the factory with the executor, its only constructor argument, and injects the
 * four field dependencies, so attach must have run before get or injectMembers. getDependencies
 * reports the executor as a construction dependency and the other four as member-injection
 * dependencies.
 */
package nz.co.synenex.fomo.rotorua.content;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import nz.co.synenex.fomo.rotorua.image.BitmapFactory;
import nz.co.synenex.fomo.rotorua.pdf.PdfManager;
import nz.co.synenex.fomo.rotorua.utils.FileUtils;
import nz.co.synenex.fomo.rotorua.utils.concurrent.BackgroundExecutor;
import nz.co.synenex.fomo.rotorua.utils.concurrent.ThreadUtils;

/**
 * A {@code Binding<RendererFactory>} implementation which provides instances
 * of RendererFactory and injects its {@code @Inject} annotated fields.
 */
public final class RendererFactory$$InjectAdapter
        extends Binding<RendererFactory>
        implements MembersInjector<RendererFactory>, Provider<RendererFactory> {
    /**
     * Each binding field is null until attach runs.
     */
    private Binding<PdfManager> _pdfManager;
    private Binding<BitmapFactory> _bitmapFactory;
    private Binding<ThreadUtils> _threadUtils;
    private Binding<FileUtils> _fileUtils;
    private Binding<BackgroundExecutor> _executor;

    public RendererFactory$$InjectAdapter() {
        // Registers under both a provide key and a members key, with the singleton flag set,
        // matching the @Singleton annotation on RendererFactory.
        super("nz.co.synenex.fomo.rotorua.content.RendererFactory", "members/nz.co.synenex.fomo.rotorua.content.RendererFactory", true, nz.co.synenex.fomo.rotorua.content.RendererFactory.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Each key is the fully qualified type name, and RendererFactory.class is passed as the
        // class that requires the binding.
        _executor = (Binding<BackgroundExecutor>) linker.requestBinding(
                "nz.co.synenex.fomo.rotorua.utils.concurrent.BackgroundExecutor", nz.co.synenex.fomo.rotorua.content.RendererFactory.class, getClass().getClassLoader());
        _pdfManager = (Binding<PdfManager>) linker.requestBinding(
                "nz.co.synenex.fomo.rotorua.pdf.PdfManager", nz.co.synenex.fomo.rotorua.content.RendererFactory.class, getClass().getClassLoader());
        _bitmapFactory = (Binding<BitmapFactory>) linker.requestBinding(
                "nz.co.synenex.fomo.rotorua.image.BitmapFactory", nz.co.synenex.fomo.rotorua.content.RendererFactory.class, getClass().getClassLoader());
        _threadUtils = (Binding<ThreadUtils>) linker.requestBinding(
                "nz.co.synenex.fomo.rotorua.utils.concurrent.ThreadUtils", nz.co.synenex.fomo.rotorua.content.RendererFactory.class, getClass().getClassLoader());
        _fileUtils = (Binding<FileUtils>) linker.requestBinding(
                "nz.co.synenex.fomo.rotorua.utils.FileUtils", nz.co.synenex.fomo.rotorua.content.RendererFactory.class, getClass().getClassLoader());
    }

    /**
     * Collects the bindings this binding depends on.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Only the executor is needed to call the constructor; the others are needed only for
        // field injection.
        getBindings.add(_executor);
        injectMembersBindings.add(_pdfManager);
        injectMembersBindings.add(_bitmapFactory);
        injectMembersBindings.add(_threadUtils);
        injectMembersBindings.add(_fileUtils);
    }

    /**
     * Returns an instance created by the {@code @Inject}-annotated
     * constructor, with its injectable members injected.
     */
    @Override
    public nz.co.synenex.fomo.rotorua.content.RendererFactory get() {
        // The constructor runs first and the fields are set afterwards, so the fields are still
        // null inside the constructor, and the constructor must not use them.
        nz.co.synenex.fomo.rotorua.content.RendererFactory result = new nz.co.synenex.fomo.rotorua.content.RendererFactory(_executor.get());
        injectMembers(result);
        return result;
    }

    /**
     * Injects the @Inject-annotated fields of the provided object
     * instance.
     */
    @Override
    public void injectMembers(nz.co.synenex.fomo.rotorua.content.RendererFactory object) {
        // Writes RendererFactory's package-private @Inject fields directly, which works because
        // this class is in the same package.
        object._pdfManager = _pdfManager.get();
        object._bitmapFactory = _bitmapFactory.get();
        object._threadUtils = _threadUtils.get();
        object._fileUtils = _fileUtils.get();
    }
}
