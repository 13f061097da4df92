/*
 * Dagger members-injection adapter that fills the seven injected fields of an already constructed
 * DrawerView. The linker first calls attach to resolve each dependency binding by its fully
 * qualified type key. It then calls getDependencies to learn the graph edges. Finally
 * injectMembers copies one instance from each resolved binding into the view's package-private
 * fields. attach must run before injectMembers, because the binding fields stay null until then.
 */
package nz.co.synenex.fomo.rotorua.collectionview.drawer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import nz.co.synenex.fomo.rotorua.auth.AuthenticationModel;
import nz.co.synenex.fomo.rotorua.chrome.ChromeCustomization;
import nz.co.synenex.fomo.rotorua.configuration.SettingsService;
import nz.co.synenex.fomo.rotorua.entitlement.EntitlementHelper;
import nz.co.synenex.fomo.rotorua.signal.SignalFactory;
import nz.co.synenex.fomo.rotorua.utils.concurrent.BackgroundExecutor;
import nz.co.synenex.fomo.rotorua.utils.concurrent.ThreadUtils;

public final class DrawerView$$InjectAdapter extends Binding<DrawerView> implements MembersInjector<DrawerView> {
	private Binding<SettingsService> _settingsService;
	private Binding<ThreadUtils> _threadUtils;
	private Binding<BackgroundExecutor> _executor;
	private Binding<SignalFactory> _signalFactory;
	private Binding<AuthenticationModel> _authModel;
	private Binding<ChromeCustomization> _chromeCustomization;
	private Binding<EntitlementHelper> _entitlementHelper;
	
	/**
	 * The null provide key means this adapter does not construct DrawerView and only injects
	 * members into an existing one; the false flag marks it as not a singleton.
	 */
	public DrawerView$$InjectAdapter() {
		super(null, "members/nz.co.synenex.fomo.rotorua.collectionview.drawer.DrawerView", false, DrawerView.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependency graph.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void attach(Linker linker) {
		// Each lookup uses the dependency's fully qualified name as its key and names DrawerView
		// as the requester. A type missing from the graph therefore fails at link time rather than
		// at injection.
		_settingsService = (Binding<SettingsService>)linker.requestBinding("nz.co.synenex.fomo.rotorua.configuration.SettingsService", DrawerView.class, getClass().getClassLoader());
		_threadUtils = (Binding<ThreadUtils>)linker.requestBinding("nz.co.synenex.fomo.rotorua.utils.concurrent.ThreadUtils", DrawerView.class, getClass().getClassLoader());
		_executor = (Binding<BackgroundExecutor>)linker.requestBinding("nz.co.synenex.fomo.rotorua.utils.concurrent.BackgroundExecutor", DrawerView.class, getClass().getClassLoader());
		_signalFactory = (Binding<SignalFactory>)linker.requestBinding("nz.co.synenex.fomo.rotorua.signal.SignalFactory", DrawerView.class, getClass().getClassLoader());
		_authModel = (Binding<AuthenticationModel>)linker.requestBinding("nz.co.synenex.fomo.rotorua.auth.AuthenticationModel", DrawerView.class, getClass().getClassLoader());
		_chromeCustomization = (Binding<ChromeCustomization>)linker.requestBinding("nz.co.synenex.fomo.rotorua.chrome.ChromeCustomization", DrawerView.class, getClass().getClassLoader());
		_entitlementHelper = (Binding<EntitlementHelper>)linker.requestBinding("nz.co.synenex.fomo.rotorua.entitlement.EntitlementHelper", DrawerView.class, getClass().getClassLoader());
	}
	
	/**
	 * Used internally obtain dependency information, such as for cyclical
	 * graphs.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Every dependency goes into injectMembersBindings and none into getBindings, since this
		// adapter only ever sets fields and never calls a constructor.
		injectMembersBindings.add(_settingsService);
		injectMembersBindings.add(_threadUtils);
		injectMembersBindings.add(_executor);
		injectMembersBindings.add(_signalFactory);
		injectMembersBindings.add(_authModel);
		injectMembersBindings.add(_chromeCustomization);
		injectMembersBindings.add(_entitlementHelper);
	}
	
	/**
	 * Inject the supplied {@code object}'s fields.
	 */
	@Override
	public void injectMembers(DrawerView object) {
		// Direct field assignment is why the matching DrawerView fields are package-private rather
		// than private.
		object._settingsService = _settingsService.get();
		object._threadUtils = _threadUtils.get();
		object._executor = _executor.get();
		object._signalFactory = _signalFactory.get();
		object._authModel = _authModel.get();
		object._chromeCustomization = _chromeCustomization.get();
		object._entitlementHelper = _entitlementHelper.get();
	}
}
