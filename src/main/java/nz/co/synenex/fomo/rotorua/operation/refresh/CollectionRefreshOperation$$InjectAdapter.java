/*
 * Dagger members-injection binding for CollectionRefreshOperation. attach asks the linker for the
 * helper binding and for the parent class's members binding, and getDependencies reports both to
 * the graph. injectMembers fills the helper field, then hands the same object to the parent
 * adapter so that inherited fields are injected too. attach must run before injectMembers, because
 * both binding fields stay null until then.
 */
package nz.co.synenex.fomo.rotorua.operation.refresh;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import nz.co.synenex.fomo.rotorua.operation.helpers.CollectionDependencyHelper;

public final class CollectionRefreshOperation$$InjectAdapter extends Binding<CollectionRefreshOperation>
        implements MembersInjector<CollectionRefreshOperation> {
    private Binding<CollectionDependencyHelper> _helper;
    private Binding<EntityRefreshOperation> supertype;

    public CollectionRefreshOperation$$InjectAdapter() {
        // The null provide key means this binding only injects the members of an existing instance
        // and cannot construct one.
        super(null, "members/nz.co.synenex.fomo.rotorua.operation.refresh.CollectionRefreshOperation", false, CollectionRefreshOperation.class);
    }

    @Override
    public void attach(Linker linker) {
        _helper = (Binding<CollectionDependencyHelper>) linker.requestBinding("nz.co.synenex.fomo.rotorua.operation.helpers.CollectionDependencyHelper", CollectionRefreshOperation.class, getClass().getClassLoader());
        supertype = (Binding<EntityRefreshOperation>) linker.requestBinding("members/nz.co.synenex.fomo.rotorua.operation.refresh.EntityRefreshOperation", CollectionRefreshOperation.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(_helper);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(CollectionRefreshOperation object) {
        object._helper = _helper.get();
        supertype.injectMembers(object);
    }
}
