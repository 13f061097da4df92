package nz.co.synenex.fomo.rotorua.operation;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A binding representing a single type. Implementations of this interface are created during
 * initialization of the dependency graph; they are used during the injection process.
 */
public final class VersionedEntityMimeTypes$$InjectAdapter extends Binding<VersionedEntityMimeTypes> implements Provider<VersionedEntityMimeTypes> {

	public VersionedEntityMimeTypes$$InjectAdapter() {
		// The true argument marks the binding as a singleton, matching the @Singleton annotation
		// on the class.
		super("nz.co.synenex.fomo.rotorua.operation.VersionedEntityMimeTypes", "members/nz.co.synenex.fomo.rotorua.operation.VersionedEntityMimeTypes", true, VersionedEntityMimeTypes.class);
	}

	@Override
	public VersionedEntityMimeTypes get() {
		// The class has no injected fields, so no members injection follows construction.
		VersionedEntityMimeTypes result = new VersionedEntityMimeTypes();
		return result;
	}

}
