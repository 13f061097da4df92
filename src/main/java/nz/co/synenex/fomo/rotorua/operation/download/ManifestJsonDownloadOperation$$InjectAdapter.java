/*
 * Dagger binding that fills the two injected fields of ManifestJsonDownloadOperation. attach looks
 * up the LoggingService and ChromeCustomization bindings plus the members binding of
 * AbstractDynamicContentDownloadOperation, getDependencies reports all three so the linker can
 * resolve them, and injectMembers uses them, so attach must come first.
 */
package nz.co.synenex.fomo.rotorua.operation.download;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import nz.co.synenex.fomo.rotorua.chrome.ChromeCustomization;
import nz.co.synenex.fomo.rotorua.logging.LoggingService;

public final class ManifestJsonDownloadOperation$$InjectAdapter extends
		Binding<ManifestJsonDownloadOperation> implements
		MembersInjector<ManifestJsonDownloadOperation> {
	private Binding<LoggingService> _loggingService;
	private Binding<ChromeCustomization> _chromeCustomization;
	private Binding<AbstractDynamicContentDownloadOperation> supertype;

	public ManifestJsonDownloadOperation$$InjectAdapter() {
		// With no provide key, this binding can only inject fields of an operation built elsewhere
		// through its constructor.
		super(
				null,
				"members/nz.co.synenex.fomo.rotorua.operation.download.ManifestJsonDownloadOperation",
				false, ManifestJsonDownloadOperation.class);
	}

	@Override
	public void attach(Linker linker) {
		_loggingService = (Binding<LoggingService>) linker
				.requestBinding(
						"nz.co.synenex.fomo.rotorua.logging.LoggingService",
						ManifestJsonDownloadOperation.class, getClass()
								.getClassLoader());
		_chromeCustomization = (Binding<ChromeCustomization>) linker
				.requestBinding(
						"nz.co.synenex.fomo.rotorua.chrome.ChromeCustomization",
						ManifestJsonDownloadOperation.class, getClass()
								.getClassLoader());
		// Asked for with a members key so the parent class's own injected fields are filled as
		// well.
		supertype = (Binding<AbstractDynamicContentDownloadOperation>) linker
				.requestBinding(
						"members/nz.co.synenex.fomo.rotorua.operation.download.AbstractDynamicContentDownloadOperation",
						ManifestJsonDownloadOperation.class, getClass()
								.getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings,
			Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(_loggingService);
		injectMembersBindings.add(_chromeCustomization);
		injectMembersBindings.add(supertype);
	}

	@Override
	public void injectMembers(ManifestJsonDownloadOperation object) {
		object._loggingService = _loggingService.get();
		object._chromeCustomization = _chromeCustomization.get();
		// Parent fields are injected last, after this class's own two fields are set.
		supertype.injectMembers(object);
	}

}
