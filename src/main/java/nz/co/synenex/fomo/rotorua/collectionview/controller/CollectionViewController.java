/*
 * Top-level controller of a collection screen, built from the activity, its HUD controller, the
 * fragment, the collection view and the LoadAt that says where to open. Its services are not
 * constructor arguments. They carry @Inject and are filled by members injection after
 * construction, so they are still null inside the constructor and must not be used before the
 * instance has been injected.
 */
package nz.co.synenex.fomo.rotorua.collectionview.controller;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.auth.AuthenticationModel;
import nz.co.synenex.fomo.rotorua.collectionview.CollectionActivity;
import nz.co.synenex.fomo.rotorua.collectionview.CollectionFragment;
import nz.co.synenex.fomo.rotorua.collectionview.pinning.PinManager;
import nz.co.synenex.fomo.rotorua.collectionview.view.CollectionView;
import nz.co.synenex.fomo.rotorua.content.MediaPlaybackManager;
import nz.co.synenex.fomo.rotorua.content.MemoryManager;
import nz.co.synenex.fomo.rotorua.entitlement.EntitlementService;
import nz.co.synenex.fomo.rotorua.model.factory.EntityFactory;
import nz.co.synenex.fomo.rotorua.operation.OperationFactory;
import nz.co.synenex.fomo.rotorua.operation.OperationManager;
import nz.co.synenex.fomo.rotorua.operation.download.ApplicationDownloadManager;
import nz.co.synenex.fomo.rotorua.placeholder.peekaboo.PeekabooManager;
import nz.co.synenex.fomo.rotorua.utils.NetworkUtils;
import nz.co.synenex.fomo.rotorua.utils.concurrent.BackgroundExecutor;
import nz.co.synenex.fomo.rotorua.utils.concurrent.ThreadUtils;
import nz.co.synenex.fomo.rotorua.utils.factories.ViewFactory;
import nz.co.synenex.fomo.rotorua.webview.DpsCordovaWebViewFactory;

/**
 * The fields match CollectionViewController$$InjectAdapter, which sets them by members injection.
 */
public class CollectionViewController {
	/**
	 * The injected fields are package-private rather than private because the injection adapter in
	 * the same package assigns them directly.
	 */
	@Inject BackgroundExecutor _executor;
	@Inject EntityFactory _entityFactory;
	@Inject ViewFactory _viewFactory;
	@Inject ViewControllerFactory _controllerFactory;
	@Inject MemoryManager _memoryManager;
	@Inject ThreadUtils _threadUtils;
	@Inject MediaPlaybackManager _mediaManager;
	@Inject PeekabooManager _peekabooManager;
	@Inject NetworkUtils _networkUtils;
	@Inject EntitlementService _entitlementService;
	@Inject CollectionViewUtils _collectionViewUtils;
	@Inject ApplicationDownloadManager _applicationDownloadManager;
	@Inject AuthenticationModel _authenticationModel;
	@Inject DpsCordovaWebViewFactory _webViewFactory;
	@Inject PinManager _pinManager;
	@Inject OperationManager _operationManager;
	@Inject OperationFactory _operationFactory;

	/**
	 * The constructor takes only the objects that belong to one screen; the shared services arrive
	 * by injection afterwards.
	 */
	public CollectionViewController(CollectionActivity collectionActivity, HudViewController hudViewController,
			CollectionFragment collectionFragment, CollectionView collectionView, LoadAt loadAt) {
	}
}
