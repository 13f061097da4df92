/*
 * Dagger members-injection binding for LayoutRefreshOperation. attach resolves the factory, the
 * executor and the EntityRefreshOperation members binding. injectMembers sets the two fields that
 * LayoutRefreshOperation declares, then passes the object to the parent adapter for the inherited
 * fields.
 */
package nz.co.synenex.fomo.rotorua.operation.refresh;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import nz.co.synenex.fomo.rotorua.model.factory.EntityFactory;
import nz.co.synenex.fomo.rotorua.utils.concurrent.BackgroundExecutor;

public final class LayoutRefreshOperation$$InjectAdapter extends Binding<LayoutRefreshOperation>
        implements MembersInjector<LayoutRefreshOperation> {
    private Binding<EntityFactory> _entityFactory;
    private Binding<BackgroundExecutor> _executor;
    private Binding<EntityRefreshOperation> supertype;

    public LayoutRefreshOperation$$InjectAdapter() {
        super(null, "members/nz.co.synenex.fomo.rotorua.operation.refresh.LayoutRefreshOperation", false, LayoutRefreshOperation.class);
    }

    @Override
    public void attach(Linker linker) {
        _entityFactory = (Binding<EntityFactory>) linker.requestBinding("nz.co.synenex.fomo.rotorua.model.factory.EntityFactory", LayoutRefreshOperation.class, getClass().getClassLoader());
        _executor = (Binding<BackgroundExecutor>) linker.requestBinding("nz.co.synenex.fomo.rotorua.utils.concurrent.BackgroundExecutor", LayoutRefreshOperation.class, getClass().getClassLoader());
        supertype = (Binding<EntityRefreshOperation>) linker.requestBinding("members/nz.co.synenex.fomo.rotorua.operation.refresh.EntityRefreshOperation", LayoutRefreshOperation.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(_entityFactory);
        injectMembersBindings.add(_executor);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(LayoutRefreshOperation object) {
        // LayoutRefreshOperation declares its own _entityFactory, which hides the parent's field
        // of the same name. This line sets the subclass field, and the parent adapter called below
        // sets the parent's field separately.
        object._entityFactory = _entityFactory.get();
        object._executor = _executor.get();
        supertype.injectMembers(object);
    }
}
