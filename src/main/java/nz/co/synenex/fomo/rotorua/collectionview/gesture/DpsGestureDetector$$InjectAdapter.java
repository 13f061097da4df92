/*
 * Dagger provider adapter that builds DpsGestureDetector by constructor injection. attach resolves
 * a Context binding and a DpsGestureListener binding by key. getDependencies reports both as
 * get-time dependencies, and get passes one instance of each to the constructor.
 */
package nz.co.synenex.fomo.rotorua.collectionview.gesture;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DpsGestureDetector$$InjectAdapter extends Binding<DpsGestureDetector> implements Provider<DpsGestureDetector> {
	private Binding<Context> context;
	private Binding<DpsGestureListener> listener;
	
	public DpsGestureDetector$$InjectAdapter() {
		// Both a provide key and a members key are given, and the true flag matches the class's
		// @Singleton, so the graph reuses one instance.
		super("nz.co.synenex.fomo.rotorua.collectionview.gesture.DpsGestureDetector", "members/nz.co.synenex.fomo.rotorua.collectionview.gesture.DpsGestureDetector", true, DpsGestureDetector.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependency graph.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void attach(Linker linker) {
		context = (Binding<Context>)linker.requestBinding("android.content.Context", DpsGestureDetector.class, getClass().getClassLoader());
		listener = (Binding<DpsGestureListener>)linker.requestBinding("nz.co.synenex.fomo.rotorua.collectionview.gesture.DpsGestureListener", DpsGestureDetector.class, getClass().getClassLoader());
	}
	
	/**
	 * Used internally obtain dependency information, such as for cyclical
	 * graphs.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Both go into getBindings because they are constructor arguments, and nothing is added
		// for members injection.
		getBindings.add(context);
		getBindings.add(listener);
	}
	
	/**
	 * Returns the fully provisioned instance.
	 */
	@Override
	public DpsGestureDetector get() {
		// This fails with a NullPointerException if attach has not resolved the bindings first.
		DpsGestureDetector result = new DpsGestureDetector(context.get(), listener.get());
		return result;
	}
}
