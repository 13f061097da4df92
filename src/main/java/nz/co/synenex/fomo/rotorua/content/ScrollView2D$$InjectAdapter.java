/*
 * Dagger members injector for ScrollView2D that fills three fields and never constructs the view.
 * attach resolves bindings by type name for the thread utilities, the gesture detector and the
 * scroller factory. injectMembers then copies each binding's value into the view's package-private
 * fields, so attach must run first. No superclass members are injected, and getDependencies lists
 * all three bindings as member-injection dependencies only.
 */
package nz.co.synenex.fomo.rotorua.content;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import nz.co.synenex.fomo.rotorua.collectionview.gesture.DpsGestureDetector;
import nz.co.synenex.fomo.rotorua.utils.concurrent.ThreadUtils;
import nz.co.synenex.fomo.rotorua.utils.factories.ScrollerFactory;

/**
 * A {@code Binding<ScrollView2D>} implementation which injects the {@code @Inject}
 * annotated fields in ScrollView2D.
 */
public final class ScrollView2D$$InjectAdapter
        extends Binding<ScrollView2D>
        implements MembersInjector<ScrollView2D> {
    /**
     * Each binding is null until attach runs.
     */
    private Binding<ThreadUtils> _threadUtils;
    private Binding<DpsGestureDetector> _gestureDetector;
    private Binding<ScrollerFactory> _scrollerFactory;

    public ScrollView2D$$InjectAdapter() {
        // A null provide key and a false singleton flag let the graph inject an existing
        // ScrollView2D but not create one.
        super(null, "members/nz.co.synenex.fomo.rotorua.content.ScrollView2D", false, nz.co.synenex.fomo.rotorua.content.ScrollView2D.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        _threadUtils = (Binding<ThreadUtils>) linker.requestBinding(
                "nz.co.synenex.fomo.rotorua.utils.concurrent.ThreadUtils", nz.co.synenex.fomo.rotorua.content.ScrollView2D.class, getClass().getClassLoader());
        _gestureDetector = (Binding<DpsGestureDetector>) linker.requestBinding(
                "nz.co.synenex.fomo.rotorua.collectionview.gesture.DpsGestureDetector", nz.co.synenex.fomo.rotorua.content.ScrollView2D.class, getClass().getClassLoader());
        _scrollerFactory = (Binding<ScrollerFactory>) linker.requestBinding(
                "nz.co.synenex.fomo.rotorua.utils.factories.ScrollerFactory", nz.co.synenex.fomo.rotorua.content.ScrollView2D.class, getClass().getClassLoader());
    }

    /**
     * Collects the bindings this binding depends on.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three go into injectMembersBindings because none of them is a constructor argument.
        injectMembersBindings.add(_threadUtils);
        injectMembersBindings.add(_gestureDetector);
        injectMembersBindings.add(_scrollerFactory);
    }

    /**
     * Injects the @Inject-annotated fields of the provided object
     * instance.
     */
    @Override
    public void injectMembers(nz.co.synenex.fomo.rotorua.content.ScrollView2D object) {
        // The view receives whatever each binding's get returns, and whether that is a shared or a
        // new instance depends on how the type is bound in the graph.
        object._threadUtils = _threadUtils.get();
        object._gestureDetector = _gestureDetector.get();
        object._scrollerFactory = _scrollerFactory.get();
    }
}
