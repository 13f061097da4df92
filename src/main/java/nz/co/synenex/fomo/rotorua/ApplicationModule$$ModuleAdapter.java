/*
 * Wires the provider methods of ApplicationModule into a Dagger 1 object graph, keyed by fully
 * qualified type names. When the graph is built it calls newModule, then getBindings, which
 * registers one adapter per provided type. The linker then calls attach on the adapters that have
 * dependencies, so that they can resolve bindings for their arguments, and later calls get to
 * produce values. The static arrays tell the graph which classes may be injected as entry points
 * and which classes get their static fields injected.
 */
package nz.co.synenex.fomo.rotorua;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.adobe.reader.ARApp;
import com.fasterxml.jackson.core.JsonFactory;

import dagger.ObjectGraph;
import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

import nz.co.synenex.fomo.rotorua.analytics.metrics.ReferralMetrics;
import nz.co.synenex.fomo.rotorua.auth.AuthenticationProvider;
import nz.co.synenex.fomo.rotorua.collectionview.controller.CollectionViewUtils;
import nz.co.synenex.fomo.rotorua.collectionview.pinning.PinNotificationService;
import nz.co.synenex.fomo.rotorua.configuration.SettingsService;
import nz.co.synenex.fomo.rotorua.content.overlays.AnimatorSetFactory;
import nz.co.synenex.fomo.rotorua.entitlement.Entitlement;
import nz.co.synenex.fomo.rotorua.entitlement.EntitlementService;
import nz.co.synenex.fomo.rotorua.model.Article;
import nz.co.synenex.fomo.rotorua.model.Banner;
import nz.co.synenex.fomo.rotorua.model.CardMatrix;
import nz.co.synenex.fomo.rotorua.model.CardTemplate;
import nz.co.synenex.fomo.rotorua.model.Collection;
import nz.co.synenex.fomo.rotorua.model.CollectionChunks;
import nz.co.synenex.fomo.rotorua.model.ContentElement;
import nz.co.synenex.fomo.rotorua.model.DistilledCardTemplate;
import nz.co.synenex.fomo.rotorua.model.DynamicBanner;
import nz.co.synenex.fomo.rotorua.model.FilteredCollectionData;
import nz.co.synenex.fomo.rotorua.model.Layout;
import nz.co.synenex.fomo.rotorua.model.PagedChunk;
import nz.co.synenex.fomo.rotorua.model.Publication;
import nz.co.synenex.fomo.rotorua.model.SharedResource;
import nz.co.synenex.fomo.rotorua.model.joins.ArticleSharedResource;
import nz.co.synenex.fomo.rotorua.model.joins.CollectionElement;
import nz.co.synenex.fomo.rotorua.model.joins.DynamicBannerSharedResource;
import nz.co.synenex.fomo.rotorua.model.joins.LayoutCardTemplate;
import nz.co.synenex.fomo.rotorua.model.joins.UnversionedReference;
import nz.co.synenex.fomo.rotorua.model.preflight.MasterAccount;
import nz.co.synenex.fomo.rotorua.model.preflight.PreflightPublication;
import nz.co.synenex.fomo.rotorua.pdf.MuPdfLibrary;
import nz.co.synenex.fomo.rotorua.persistence.ApplicationOpenHelper;
import nz.co.synenex.fomo.rotorua.preflightview.PreflightModel;
import nz.co.synenex.fomo.rotorua.proofing.ProofingService;
import nz.co.synenex.fomo.rotorua.purchasing.PurchasingService;
import nz.co.synenex.fomo.rotorua.signal.collection.SignalingArrayList;
import nz.co.synenex.fomo.rotorua.signal.collection.SignalingHashMap;
import nz.co.synenex.fomo.rotorua.utils.DpsActivity;
import nz.co.synenex.fomo.rotorua.utils.PdfUtils;
import nz.co.synenex.fomo.rotorua.utils.UriUtils;

import okhttp3.OkHttpClient;

/**
 * Adapter the graph uses for ApplicationModule. It passes the module's entry points,
 * static-injection classes and flags to ModuleAdapter, creates the module instance, and
 * contributes one ProvidesBinding per provider method. Each nested adapter holds the shared module
 * instance and calls exactly one of its methods from get.
 */
public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
	/**
	 * Entry-point keys: each string is "members/" followed by a binary class name. That prefix is
	 * the key form Dagger 1 uses for members injection, so these are the classes whose injected
	 * fields or constructors may be requested from the graph. A nested class is written with '$',
	 * as in OverlayActionTasks$OpenLinkActionTask. A class that is missing from this list, or
	 * whose string is misspelled, is not accepted as an entry point of this module.
	 */
	private static final String[] INJECTS =
			new String[] {"members/nz.co.synenex.fomo.rotorua.library.settings.AcknowledgementActivity", "members/nz.co.synenex.fomo.rotorua.utils.ActivityLifecycleService", "members/nz.co.synenex.fomo.rotorua.utils.AlertUtils", "members/nz.co.synenex.fomo.rotorua.utils.AmasParser", "members/nz.co.synenex.fomo.rotorua.analytics.AnalyticsAppEvents", "members/nz.co.synenex.fomo.rotorua.analytics.AnalyticsTracker",
					"members/nz.co.synenex.fomo.rotorua.operation.download.ApplicationDownloadManager", "members/nz.co.synenex.fomo.rotorua.persistence.ApplicationOpenHelper", "members/nz.co.synenex.fomo.rotorua.model.Article", "members/nz.co.synenex.fomo.rotorua.model.joins.ArticleSharedResource", "members/nz.co.synenex.fomo.rotorua.analytics.ArticleEvents",
					"members/nz.co.synenex.fomo.rotorua.utils.ArticlesJsonParser", "members/nz.co.synenex.fomo.rotorua.collectionview.controller.ArticleViewController", "members/nz.co.synenex.fomo.rotorua.collectionview.controller.ArticleViewUtils", "members/nz.co.synenex.fomo.rotorua.articlemodel.parser.ArticleXmlReader",
					"members/nz.co.synenex.fomo.rotorua.content.AssetView", "members/nz.co.synenex.fomo.rotorua.auth.AuthenticationHandler", "members/nz.co.synenex.fomo.rotorua.auth.AuthenticationHandlerFactory", "members/nz.co.synenex.fomo.rotorua.auth.AuthProgressDialogFactory",
					"members/nz.co.synenex.fomo.rotorua.utils.BackdoorUtils", "members/nz.co.synenex.fomo.rotorua.content.overlays.BackgroundAudioService", "members/nz.co.synenex.fomo.rotorua.utils.concurrent.BackgroundExecutor", "members/nz.co.synenex.fomo.rotorua.model.Banner",
					"members/nz.co.synenex.fomo.rotorua.analytics.BannerEvents", "members/nz.co.synenex.fomo.rotorua.content.overlays.binding.BindingsFactory", "members/nz.co.synenex.fomo.rotorua.image.BitmapFactory", "members/nz.co.synenex.fomo.rotorua.image.BitmapPool",
					"members/nz.co.synenex.fomo.rotorua.utils.BitmapUtils", "members/nz.co.synenex.fomo.rotorua.browseview.view.BrowseView", "members/nz.co.synenex.fomo.rotorua.collectionview.controller.BrowseViewController", "members/nz.co.synenex.fomo.rotorua.content.overlays.ButtonOverlayView",
					"members/nz.co.synenex.fomo.rotorua.model.CardTemplate", "members/nz.co.synenex.fomo.rotorua.chrome.ChromeCustomization", "members/nz.co.synenex.fomo.rotorua.operation.pinning.ClearPinFlagsOperation", "members/nz.co.synenex.fomo.rotorua.model.Collection",
					"members/nz.co.synenex.fomo.rotorua.collectionview.CollectionActivity", "members/nz.co.synenex.fomo.rotorua.model.CollectionChunks", "members/nz.co.synenex.fomo.rotorua.operation.helpers.CollectionDependencyHelper", "members/nz.co.synenex.fomo.rotorua.operation.download.CollectionDownloadManager",
					"members/nz.co.synenex.fomo.rotorua.collectionview.view.CollectionDrawerLayout", "members/nz.co.synenex.fomo.rotorua.model.joins.CollectionElement", "members/nz.co.synenex.fomo.rotorua.operation.collection.CollectionElementsDownloadOperationBucket", "members/nz.co.synenex.fomo.rotorua.analytics.CollectionEvents",
					"members/nz.co.synenex.fomo.rotorua.collectionview.CollectionFragment", "members/nz.co.synenex.fomo.rotorua.operation.collection.CollectionLoadElementsOperation", "members/nz.co.synenex.fomo.rotorua.operation.collection.CollectionLoadMoreElementsOperation", "members/nz.co.synenex.fomo.rotorua.operation.update.CollectionUpdateCheckOperation",
					"members/nz.co.synenex.fomo.rotorua.operation.update.CollectionVisibilityCheckOperation", "members/nz.co.synenex.fomo.rotorua.operation.purge.CollectionPurgeOperation", "members/nz.co.synenex.fomo.rotorua.operation.refresh.CollectionRefreshOperation", "members/nz.co.synenex.fomo.rotorua.operation.update.CollectionSharedResourceUpdateCheckOperation",
					"members/nz.co.synenex.fomo.rotorua.operation.update.CollectionSharedResourceUpdateCheckOperationBucket", "members/nz.co.synenex.fomo.rotorua.operation.collection.CollectionShellInPlaceUpdateOperation", "members/nz.co.synenex.fomo.rotorua.collectionview.controller.CollectionViewController", "members/nz.co.synenex.fomo.rotorua.collectionview.controller.CollectionViewUtils",
					"members/nz.co.synenex.fomo.rotorua.model.ContentElement", "members/nz.co.synenex.fomo.rotorua.content.ContentFactory", "members/nz.co.synenex.fomo.rotorua.content.delegates.ContentLifecycleDelegateFactory", "members/nz.co.synenex.fomo.rotorua.extensibility.application.CQMApplication",
					"members/nz.co.synenex.fomo.rotorua.extensibility.context.CQMContext", "members/nz.co.synenex.fomo.rotorua.extensibility.entitlement.CQMEntitlement", "members/nz.co.synenex.fomo.rotorua.extensibility.user.CQMUser", "members/nz.co.synenex.fomo.rotorua.content.overlays.CrossfadeOverlayView",
					"members/nz.co.synenex.fomo.rotorua.content.CrossfadeView", "members/nz.co.synenex.fomo.rotorua.content.overlays.CustomVideoControls", "members/nz.co.synenex.fomo.rotorua.content.overlays.CustomVideoView", "members/nz.co.synenex.fomo.rotorua.utils.DatabaseUtils",
					"members/nz.co.synenex.fomo.rotorua.utils.DeviceUtils", "members/nz.co.synenex.fomo.rotorua.utils.DownloadAndParseArticlesJsonOperation", "members/nz.co.synenex.fomo.rotorua.glide.DpsContentElementFetcher", "members/nz.co.synenex.fomo.rotorua.webview.DpsCordovaWebViewFactory",
					"members/nz.co.synenex.fomo.rotorua.downloadmanager.DpsDownloadManager", "members/nz.co.synenex.fomo.rotorua.downloadmanager.DpsDownloadRunnable", "members/nz.co.synenex.fomo.rotorua.downloadmanager.DpsDownloadRunnableFactory", "members/nz.co.synenex.fomo.rotorua.push.DpsGcmListenerService",
					"members/nz.co.synenex.fomo.rotorua.collectionview.gesture.DpsGestureDetector", "members/nz.co.synenex.fomo.rotorua.collectionview.gesture.DpsGestureListener", "members/nz.co.synenex.fomo.rotorua.glide.DpsOkHttpFetcher", "members/nz.co.synenex.fomo.rotorua.webview.DpsPluginJSInterceptor",
					"members/nz.co.synenex.fomo.rotorua.glide.DpsSafeKeyGenerator", "members/nz.co.synenex.fomo.rotorua.webview.DpsSystemWebView", "members/nz.co.synenex.fomo.rotorua.webview.DpsSystemWebViewClient", "members/nz.co.synenex.fomo.rotorua.webview.DpsWebViewGestureListener",
					"members/nz.co.synenex.fomo.rotorua.webview.DpsWebViewJavascriptInterface", "members/nz.co.synenex.fomo.rotorua.collectionview.drawer.DrawerItemHolder", "members/nz.co.synenex.fomo.rotorua.collectionview.drawer.DrawerView", "members/nz.co.synenex.fomo.rotorua.model.DynamicBanner",
					"members/nz.co.synenex.fomo.rotorua.model.joins.DynamicBannerSharedResource", "members/nz.co.synenex.fomo.rotorua.model.DynamicContent", "members/nz.co.synenex.fomo.rotorua.operation.download.DynamicContentDownloadAndParseOperation", "members/nz.co.synenex.fomo.rotorua.operation.download.DynamicContentDownloadAndParseOperationBucket",
					"members/nz.co.synenex.fomo.rotorua.operation.download.DynamicContentDownloadAndParseOperationList", "members/nz.co.synenex.fomo.rotorua.articlemodel.parser.DynamicContentManifestXmlReader", "members/nz.co.synenex.fomo.rotorua.operation.purge.DynamicContentPurgeOperation", "members/nz.co.synenex.fomo.rotorua.model.joins.DynamicContentSharedResource", "members/nz.co.synenex.fomo.rotorua.operation.download.DynamicContentUpdateAndDownloadOperationList",
					"members/nz.co.synenex.fomo.rotorua.operation.download.DynamicContentUpdateOperationList", "members/nz.co.synenex.fomo.rotorua.entitlement.Entitlement", "members/nz.co.synenex.fomo.rotorua.entitlement.EntitlementHelper", "members/nz.co.synenex.fomo.rotorua.entitlement.EntitlementParser", "members/nz.co.synenex.fomo.rotorua.entitlement.EntitlementService",
					"members/nz.co.synenex.fomo.rotorua.model.Entity", "members/nz.co.synenex.fomo.rotorua.utils.EntityDeliveryServiceParser", "members/nz.co.synenex.fomo.rotorua.model.factory.EntityFactory", "members/nz.co.synenex.fomo.rotorua.operation.refresh.EntityRefreshOperation",
					"members/nz.co.synenex.fomo.rotorua.operation.update.EntityUpdateCheckOperation", "members/nz.co.synenex.fomo.rotorua.utils.ExtensibilityUtils", "members/nz.co.synenex.fomo.rotorua.utils.ExternalIntentHandler", "members/nz.co.synenex.fomo.rotorua.utils.FileUtils",
					"members/nz.co.synenex.fomo.rotorua.model.FilteredCollection", "members/nz.co.synenex.fomo.rotorua.collectionview.controller.FixedLayoutArticleContentViewController", "members/nz.co.synenex.fomo.rotorua.utils.ExceptionUtils", "members/nz.co.synenex.fomo.rotorua.model.FilteredCollectionData",
					"members/nz.co.synenex.fomo.rotorua.articlemodel.parser.FolioXmlReader", "members/nz.co.synenex.fomo.rotorua.utils.FontUtils", "members/nz.co.synenex.fomo.rotorua.content.overlays.FullscreenCustomVideoControls", "members/nz.co.synenex.fomo.rotorua.content.overlays.FullscreenVideoActivity",
					"members/nz.co.synenex.fomo.rotorua.purchasing.GooglePurchasingService", "members/nz.co.synenex.fomo.rotorua.collectionview.controller.HtmlArticleContentViewController", "members/nz.co.synenex.fomo.rotorua.content.HtmlAssetView", "members/nz.co.synenex.fomo.rotorua.browseview.view.HtmlCardView",
					"members/nz.co.synenex.fomo.rotorua.browseview.view.HtmlCardWebView", "members/nz.co.synenex.fomo.rotorua.utils.HttpUtils", "members/nz.co.synenex.fomo.rotorua.browseview.view.ImageCardView", "members/nz.co.synenex.fomo.rotorua.content.overlays.ImageOverlayView",
					"members/nz.co.synenex.fomo.rotorua.content.overlays.ImagePanOverlayView", "members/nz.co.synenex.fomo.rotorua.content.overlays.ImageSequenceOverlayView", "members/nz.co.synenex.fomo.rotorua.InAppBrowserActivity", "members/nz.co.synenex.fomo.rotorua.webview.InAppBrowserClient",
					"members/nz.co.synenex.fomo.rotorua.webview.InAppBrowserFragment", "members/nz.co.synenex.fomo.rotorua.collectionview.view.InvalidateLifecycleButton", "members/nz.co.synenex.fomo.rotorua.webview.JavascriptEventToViewerGesture", "members/nz.co.synenex.fomo.rotorua.webview.JupiterHtmlContract",
					"members/nz.co.synenex.fomo.rotorua.model.Layout", "members/nz.co.synenex.fomo.rotorua.model.joins.LayoutCardTemplate", "members/nz.co.synenex.fomo.rotorua.operation.refresh.LayoutRefreshOperation", "members/nz.co.synenex.fomo.rotorua.logging.LoggingService",
					"members/nz.co.synenex.fomo.rotorua.operation.download.ManifestJsonDownloadOperation", "members/nz.co.synenex.fomo.rotorua.articlemodel.parser.ManifestJsonReader", "members/nz.co.synenex.fomo.rotorua.articlemodel.parser.ManifestJsonParser", "members/nz.co.synenex.fomo.rotorua.operation.download.ManifestJsonParseOperation",
					"members/nz.co.synenex.fomo.rotorua.operation.download.ManifestXmlDownloadOperation", "members/nz.co.synenex.fomo.rotorua.operation.download.ManifestXmlParseOperation", "members/nz.co.synenex.fomo.rotorua.model.preflight.MasterAccount", "members/nz.co.synenex.fomo.rotorua.content.MediaPlaybackManager",
					"members/nz.co.synenex.fomo.rotorua.utils.MediaUtils", "members/nz.co.synenex.fomo.rotorua.content.MemoryManager", "members/nz.co.synenex.fomo.rotorua.collectionview.paywall.MeteringDwellManager", "members/nz.co.synenex.fomo.rotorua.persistence.ModelObjectCache",
					"members/nz.co.synenex.fomo.rotorua.content.overlays.MultiStateOverlayView", "members/nz.co.synenex.fomo.rotorua.auth.NativeAuthenticationFragment", "members/nz.co.synenex.fomo.rotorua.collectionview.controller.NavigationController", "members/nz.co.synenex.fomo.rotorua.utils.concurrent.NetworkExecutor",
					"members/nz.co.synenex.fomo.rotorua.utils.NetworkUtils", "members/nz.co.synenex.fomo.rotorua.utils.NotificationHelper", "members/nz.co.synenex.fomo.rotorua.operation.OperationFactory", "members/nz.co.synenex.fomo.rotorua.operation.OperationManager",
					"members/nz.co.synenex.fomo.rotorua.collectionview.view.OperationProgressBar", "members/nz.co.synenex.fomo.rotorua.collectionview.view.OperationProgressWheel", "members/nz.co.synenex.fomo.rotorua.content.overlays.binding.OverlayActionTasks$OpenLinkActionTask", "members/nz.co.synenex.fomo.rotorua.content.overlays.binding.OverlayActionTasks$ParallelActionTask",
					"members/nz.co.synenex.fomo.rotorua.content.overlays.binding.OverlayBindingActionService", "members/nz.co.synenex.fomo.rotorua.analytics.OverlayTracker", "members/nz.co.synenex.fomo.rotorua.model.PagedChunk", "members/nz.co.synenex.fomo.rotorua.collectionview.paywall.PaywallDialogFragment",
					"members/nz.co.synenex.fomo.rotorua.content.PdfAssetView", "members/nz.co.synenex.fomo.rotorua.collectionview.controller.PdfFitWidthArticleContentViewController", "members/nz.co.synenex.fomo.rotorua.pdf.PdfManager", "members/nz.co.synenex.fomo.rotorua.placeholder.peekaboo.PeekabooManager",
					"members/nz.co.synenex.fomo.rotorua.persistence.PersistenceManager", "members/nz.co.synenex.fomo.rotorua.operation.PersistenceUtils", "members/nz.co.synenex.fomo.rotorua.operation.pinning.PinCollectionArticlesOperation", "members/nz.co.synenex.fomo.rotorua.operation.pinning.PinCollectionBrowsePageOperation",
					"members/nz.co.synenex.fomo.rotorua.operation.pinning.PinCollectionPagedChunksOperation", "members/nz.co.synenex.fomo.rotorua.collectionview.pinning.PinCollectionDialogFragment", "members/nz.co.synenex.fomo.rotorua.operation.pinning.PinCollectionDynamicBannersOperationList", "members/nz.co.synenex.fomo.rotorua.operation.pinning.PinCollectionOperationList",
					"members/nz.co.synenex.fomo.rotorua.collectionview.pinning.PinManager", "members/nz.co.synenex.fomo.rotorua.collectionview.pinning.PinNotificationService", "members/nz.co.synenex.fomo.rotorua.collectionview.pinning.PinUtils", "members/nz.co.synenex.fomo.rotorua.utils.PreferencesService",
					"members/nz.co.synenex.fomo.rotorua.operation.prefetch.PrefetchCardOperationList", "members/nz.co.synenex.fomo.rotorua.preflightview.PreflightLoginActivity", "members/nz.co.synenex.fomo.rotorua.preflightview.PreflightDrawerActivity", "members/nz.co.synenex.fomo.rotorua.preflightview.PreflightModel",
					"members/nz.co.synenex.fomo.rotorua.preflightview.PreflightProfileActivity", "members/nz.co.synenex.fomo.rotorua.preflightview.PreflightProjectsAdapter", "members/nz.co.synenex.fomo.rotorua.preflightview.PreflightProjectsFragment", "members/nz.co.synenex.fomo.rotorua.model.preflight.PreflightPublication",
					"members/nz.co.synenex.fomo.rotorua.proofing.ProofingService", "members/nz.co.synenex.fomo.rotorua.proofing.ProofingUtils", "members/nz.co.synenex.fomo.rotorua.model.Publication", "members/nz.co.synenex.fomo.rotorua.operation.update.PublicationUpdateCheckOperation",
					"members/nz.co.synenex.fomo.rotorua.operation.PurchaseOperation", "members/nz.co.synenex.fomo.rotorua.purchasing.PurchasingService", "members/nz.co.synenex.fomo.rotorua.operation.purge.PurgeManager", "members/nz.co.synenex.fomo.rotorua.push.PushService",
					"members/nz.co.synenex.fomo.rotorua.operation.RefreshEntitlementsOperation", "members/nz.co.synenex.fomo.rotorua.operation.RefreshOffersOperation", "members/nz.co.synenex.fomo.rotorua.operation.download.RefreshProductIdsOperation", "members/nz.co.synenex.fomo.rotorua.push.RegistrationIntentService",
					"members/nz.co.synenex.fomo.rotorua.content.RendererFactory", "members/nz.co.synenex.fomo.rotorua.content.overlays.ScrollableFrameOverlayView", "members/nz.co.synenex.fomo.rotorua.utils.factories.ScrollerFactory", "members/nz.co.synenex.fomo.rotorua.content.ScrollView2D",
					"members/nz.co.synenex.fomo.rotorua.placeholder.SdcardBrowserFragment", "members/nz.co.synenex.fomo.rotorua.analytics.SearchEvents", "members/nz.co.synenex.fomo.rotorua.operation.refresh.SearchRefreshOperation", "members/nz.co.synenex.fomo.rotorua.operation.pinning.SetPinInProgressOperation",
					"members/nz.co.synenex.fomo.rotorua.operation.pinning.SetPinnedOperation", "members/nz.co.synenex.fomo.rotorua.operation.pinning.SetPinnedWithErrorOperation", "members/nz.co.synenex.fomo.rotorua.operation.download.SetSharedResourcesOperation", "members/nz.co.synenex.fomo.rotorua.library.settings.SettingsActivity",
					"members/nz.co.synenex.fomo.rotorua.library.settings.SettingsFragment", "members/nz.co.synenex.fomo.rotorua.configuration.SettingsService", "members/nz.co.synenex.fomo.rotorua.utils.SharedPreferencesFactory", "members/nz.co.synenex.fomo.rotorua.model.SharedResource",
					"members/nz.co.synenex.fomo.rotorua.operation.download.SharedResourceJsonDownloadOperation", "members/nz.co.synenex.fomo.rotorua.operation.download.SharedResourceJsonParseOperation", "members/nz.co.synenex.fomo.rotorua.operation.download.SharedResourceDownloadOperation", "members/nz.co.synenex.fomo.rotorua.operation.download.SharedResourceDownloadOperationList",
					"members/nz.co.synenex.fomo.rotorua.operation.download.SharedResourcesDownloadOperationBucket", "members/nz.co.synenex.fomo.rotorua.operation.download.SharedResourcesDownloadOperationList", "members/nz.co.synenex.fomo.rotorua.operation.purge.SharedResourcePurgeOperation", "members/nz.co.synenex.fomo.rotorua.operation.update.SharedResourceUpdateCheckOperation",
					"members/nz.co.synenex.fomo.rotorua.utils.SharedResourceUtils", "members/nz.co.synenex.fomo.rotorua.signal.SignalFactory", "members/nz.co.synenex.fomo.rotorua.operation.SignInOperation", "members/nz.co.synenex.fomo.rotorua.operation.SignOutOperation",
					"members/nz.co.synenex.fomo.rotorua.socialshare.SocialShareService", "members/nz.co.synenex.fomo.rotorua.collectionview.view.SplashScreenView", "members/nz.co.synenex.fomo.rotorua.utils.StorageLocation", "members/nz.co.synenex.fomo.rotorua.utils.StorageLocationFactory",
					"members/nz.co.synenex.fomo.rotorua.library.settings.StorageSelectorFragment", "members/nz.co.synenex.fomo.rotorua.utils.StorageUtils", "members/nz.co.synenex.fomo.rotorua.content.overlays.SlideshowAnimator", "members/nz.co.synenex.fomo.rotorua.utils.factories.StreamFactory",
					"members/nz.co.synenex.fomo.rotorua.placeholder.TestDpsDownloadTaskFragment", "members/nz.co.synenex.fomo.rotorua.placeholder.TestService", "members/nz.co.synenex.fomo.rotorua.placeholder.TestSettingsFragment", "members/nz.co.synenex.fomo.rotorua.utils.concurrent.ThreadUtils",
					"members/nz.co.synenex.fomo.rotorua.utils.TimeUtils", "members/nz.co.synenex.fomo.rotorua.operation.pinning.UnpinCollectionOperation", "members/nz.co.synenex.fomo.rotorua.operation.pinning.UnpinCollectionOperationList", "members/nz.co.synenex.fomo.rotorua.model.joins.UnversionedReference",
					"members/nz.co.synenex.fomo.rotorua.operation.purge.UpdateAccessedTimeOperation", "members/nz.co.synenex.fomo.rotorua.browseview.view.UpdatePill", "members/nz.co.synenex.fomo.rotorua.persistence.UpgradeHelper", "members/nz.co.synenex.fomo.rotorua.operation.VersionedEntityMimeTypes",
					"members/nz.co.synenex.fomo.rotorua.analytics.VideoOverlayTracker", "members/nz.co.synenex.fomo.rotorua.content.overlays.VideoOverlayView", "members/nz.co.synenex.fomo.rotorua.collectionview.model.VideoOverlayViewModel", "members/nz.co.synenex.fomo.rotorua.collectionview.controller.ViewControllerFactory",
					"members/nz.co.synenex.fomo.rotorua.utils.factories.ViewFactory", "members/nz.co.synenex.fomo.rotorua.utils.ViewUtils", "members/nz.co.synenex.fomo.rotorua.auth.WebViewAuthenticationFragment", "members/nz.co.synenex.fomo.rotorua.content.overlays.web.WebOverlayView",
					"members/nz.co.synenex.fomo.rotorua.web.WebViewUtils"};
	/**
	 * Classes whose static injected fields the graph fills in when statics are injected, as
	 * opposed to per-instance members injection. Here they are listed as Class objects rather than
	 * key strings, so renaming one of these classes is caught by the Java compiler instead of at
	 * graph build time.
	 */
	private static final Class<?>[] STATIC_INJECTIONS =
			new Class<?>[] {SignalingHashMap.class, SignalingArrayList.class, ARApp.class, Article.class, ArticleSharedResource.class, Banner.class, CardMatrix.class, CardTemplate.class, Collection.class, CollectionChunks.class, CollectionElement.class, CollectionViewUtils.class, ContentElement.class, DistilledCardTemplate.class, DpsActivity.class, DynamicBanner.class, DynamicBannerSharedResource.class,
					Entitlement.class, EntitlementService.class, FilteredCollectionData.class, Layout.class, LayoutCardTemplate.class, MasterAccount.class, MuPdfLibrary.class, PagedChunk.class, PdfUtils.class, PinNotificationService.class, PreflightPublication.class, PreflightModel.class, ProofingService.class, Publication.class, SharedResource.class, UnversionedReference.class, UriUtils.class};
	/**
	 * No other modules are pulled in through this adapter, so every binding contributed here comes
	 * from ApplicationModule alone.
	 */
	private static final Class<?>[] INCLUDES =
			new Class<?>[] {};

	/**
	 * Hands the module's configuration to the Dagger 1 base class in a fixed argument order:
	 * module class, injectable keys, static injections, overrides, includes, complete and library.
	 */
	public ApplicationModule$$ModuleAdapter() {
		// In that order, false means these bindings do not override others with the same key. The
		// first true marks the module complete, so graph validation expects every dependency to
		// resolve. The second true marks it a library, which means unused bindings are not
		// reported as errors.
		super(ApplicationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
	}

	/**
	 * Used when the graph is built without a module instance supplied by the caller. It needs
	 * ApplicationModule's no-argument constructor, and every adapter below then shares the
	 * instance that is passed to getBindings.
	 */
	@Override public ApplicationModule newModule() {
		return new ApplicationModule();
	}

	/**
	 * Registers one binding per provided type under the same key string that the linker later
	 * looks up. For example, the ApplicationOpenHelper adapter requests the key
	 * "android.content.Context", and that key resolves to the binding registered on the third line
	 * here. Each key has to match the type's fully qualified name exactly, or lookups for that
	 * type will not find the binding. The fourteen contributions split into nine singleton
	 * bindings and five that call the module method again on every request.
	 */
	@Override public void getBindings(BindingsGroup map, ApplicationModule module) {
		// Application, MainApplication and Context are registered separately, so a request for
		// each type resolves to its own module method rather than to a shared binding.
		map.contributeProvidesBinding("android.app.Application", new ProvideApplicationProvidesAdapter(module));
		map.contributeProvidesBinding("nz.co.synenex.fomo.rotorua.MainApplication", new ProvideMainApplicationProvidesAdapter(module));
		map.contributeProvidesBinding("android.content.Context", new ProvideContextProvidesAdapter(module));
		// Exposes the graph itself as a dependency, so injected classes can obtain the ObjectGraph
		// through provideGraph.
		map.contributeProvidesBinding("dagger.ObjectGraph", new ProvideGraphProvidesAdapter(module));
		map.contributeProvidesBinding("android.content.res.Resources", new ProvideResourcesProvidesAdapter(module));
		// This is the only contribution whose dependency is also registered in this method: it
		// relies on the Context binding contributed above.
		map.contributeProvidesBinding("nz.co.synenex.fomo.rotorua.persistence.ApplicationOpenHelper", new ProvidesApplicationOpenHelperProvidesAdapter(module));
		map.contributeProvidesBinding("nz.co.synenex.fomo.rotorua.content.overlays.AnimatorSetFactory", new ProvideAnimatorSetFactoryProvidesAdapter(module));
		map.contributeProvidesBinding("android.net.ConnectivityManager", new ProvideConnectivityManagerProvidesAdapter(module));
		map.contributeProvidesBinding("nz.co.synenex.fomo.rotorua.analytics.metrics.ReferralMetrics", new ProvideReferralMetricsProvidesAdapter(module));
		// The nine contributions from here on (together with AnimatorSetFactory,
		// ApplicationOpenHelper and ConnectivityManager above) are flagged singleton in their
		// adapters. The graph therefore keeps the first value each one produces.
		map.contributeProvidesBinding("java.util.concurrent.ScheduledExecutorService", new ProvideScheduledExecutorProvidesAdapter(module));
		map.contributeProvidesBinding("okhttp3.OkHttpClient", new ProvideHttpClientProvidesAdapter(module));
		map.contributeProvidesBinding("nz.co.synenex.fomo.rotorua.auth.AuthenticationProvider", new ProvideAuthenticationProviderProvidesAdapter(module));
		map.contributeProvidesBinding("com.fasterxml.jackson.core.JsonFactory", new ProvideJsonFactoryProvidesAdapter(module));
		map.contributeProvidesBinding("nz.co.synenex.fomo.rotorua.purchasing.PurchasingService", new ProvidePurchasingServiceProvidesAdapter(module));
	}

	/**
	 * Singleton binding for PurchasingService, built from a SettingsService. That SettingsService
	 * key is not among those getBindings contributes, so it resolves from whatever binding the
	 * rest of the graph supplies for it.
	 */
	public static final class ProvidePurchasingServiceProvidesAdapter extends ProvidesBinding<PurchasingService> implements Provider<PurchasingService> {
		/**
		 * Module instance shared by all adapters of this adapter's getBindings call; get delegates
		 * to it.
		 */
		private final ApplicationModule module;
		/**
		 * Stays null until attach runs, and get dereferences it. Values can therefore only be
		 * produced after the linker has attached this binding.
		 */
		private Binding<SettingsService> settingsService;

		/**
		 * The module argument must be the same instance passed to getBindings, since the provider
		 * method is invoked on it.
		 */
		public ProvidePurchasingServiceProvidesAdapter(ApplicationModule module) {
			// The arguments are: the key, true for singleton scope, and the module class and
			// method name, which the framework uses when it reports this binding.
			super("nz.co.synenex.fomo.rotorua.purchasing.PurchasingService", true, "nz.co.synenex.fomo.rotorua.ApplicationModule", "providePurchasingService");
			this.module = module;
			// Marks the binding as library, so graph validation does not complain if nothing
			// requests PurchasingService.
			setLibrary(true);
		}

		/**
		 * Called by the linker during linking, before any get. It resolves the SettingsService
		 * dependency by key, so a missing binding for that key shows up when the graph is linked
		 * rather than when get is called.
		 */
		@Override
		@SuppressWarnings("unchecked")
		public void attach(Linker linker) {
			// ApplicationModule is passed as the class that requires the key. The class loader is
			// the one the linker uses to load classes for that key.
			this.settingsService = (Binding<SettingsService>) linker.requestBinding("nz.co.synenex.fomo.rotorua.configuration.SettingsService", ApplicationModule.class, getClass().getClassLoader());
		}

		/**
		 * Reports the dependency to the graph. Validation and linking order use this set to make
		 * sure SettingsService is ready before this binding is used.
		 */
		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			// Only getBindings is filled, because the provider takes its argument by value.
			// Nothing here needs members injection, so injectMembersBindings stays untouched.
			getBindings.add(this.settingsService);
		}

		/**
		 * The SettingsService value is obtained first and then passed to providePurchasingService.
		 * Because the binding is a singleton, the graph calls this once and reuses the result.
		 */
		@Override
		public PurchasingService get() {
			// If SettingsService is itself a non-singleton binding, each call here would obtain a
			// fresh one; in practice the singleton wrapper limits this to the first call.
			return module.providePurchasingService(this.settingsService.get());
		}
	}

	/**
	 * Singleton binding for Jackson's JsonFactory. It has no dependencies, so there is no attach
	 * or getDependencies, and get calls provideJsonFactory with no arguments.
	 */
	public static final class ProvideJsonFactoryProvidesAdapter extends ProvidesBinding<JsonFactory> implements Provider<JsonFactory> {
		private final ApplicationModule module;

		/**
		 * Singleton and library, like the other adapters without dependencies. The base class's
		 * default attach does nothing here.
		 */
		public ProvideJsonFactoryProvidesAdapter(ApplicationModule module) {
			super("com.fasterxml.jackson.core.JsonFactory", true, "nz.co.synenex.fomo.rotorua.ApplicationModule", "provideJsonFactory");
			this.module = module;
			setLibrary(true);
		}

		/**
		 * Runs once per graph because the singleton flag is set; later requests for JsonFactory
		 * receive that first instance.
		 */
		@Override
		public JsonFactory get() {
			return module.provideJsonFactory();
		}
	}

	/**
	 * Singleton binding for AuthenticationProvider. It depends on the EntitlementService key,
	 * which is resolved through the linker in attach.
	 */
	public static final class ProvideAuthenticationProviderProvidesAdapter extends ProvidesBinding<AuthenticationProvider> implements Provider<AuthenticationProvider> {
		private final ApplicationModule module;
		/**
		 * Null until attach assigns it; get relies on it being set.
		 */
		private Binding<EntitlementService> entitlementService;

		public ProvideAuthenticationProviderProvidesAdapter(ApplicationModule module) {
			super("nz.co.synenex.fomo.rotorua.auth.AuthenticationProvider", true, "nz.co.synenex.fomo.rotorua.ApplicationModule", "provideAuthenticationProvider");
			this.module = module;
			setLibrary(true);
		}

		@Override
		@SuppressWarnings("unchecked")
		public void attach(Linker linker) {
			// Same lookup pattern as the PurchasingService adapter: the key string must match the
			// EntitlementService binding's key exactly.
			this.entitlementService = (Binding<EntitlementService>) linker.requestBinding("nz.co.synenex.fomo.rotorua.entitlement.EntitlementService", ApplicationModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			// Declaring EntitlementService here lets the graph link it before this binding
			// produces a value.
			getBindings.add(this.entitlementService);
		}

		@Override
		public AuthenticationProvider get() {
			// The EntitlementService is obtained from its binding and handed to the module method,
			// and the result is kept as the graph's single AuthenticationProvider.
			return module.provideAuthenticationProvider(this.entitlementService.get());
		}
	}

	/**
	 * Singleton binding for the OkHttp client. Every class injecting OkHttpClient from this graph
	 * receives the instance created by the first provideHttpClient call.
	 */
	public static final class ProvideHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient> implements Provider<OkHttpClient> {
		private final ApplicationModule module;

		public ProvideHttpClientProvidesAdapter(ApplicationModule module) {
			super("okhttp3.OkHttpClient", true, "nz.co.synenex.fomo.rotorua.ApplicationModule", "provideHttpClient");
			this.module = module;
			setLibrary(true);
		}

		@Override
		public OkHttpClient get() {
			// No arguments are passed, so whatever the client is configured with comes from
			// provideHttpClient alone.
			return module.provideHttpClient();
		}
	}

	/**
	 * Singleton binding for a ScheduledExecutorService, so consumers in the graph share one
	 * executor instance.
	 */
	public static final class ProvideScheduledExecutorProvidesAdapter extends ProvidesBinding<ScheduledExecutorService> implements Provider<ScheduledExecutorService> {
		private final ApplicationModule module;

		public ProvideScheduledExecutorProvidesAdapter(ApplicationModule module) {
			// The key is the interface name, so injection points have to declare
			// ScheduledExecutorService itself, not an implementation type, to match this binding.
			super("java.util.concurrent.ScheduledExecutorService", true, "nz.co.synenex.fomo.rotorua.ApplicationModule", "provideScheduledExecutor");
			this.module = module;
			setLibrary(true);
		}

		@Override
		public ScheduledExecutorService get() {
			// Called once thanks to the singleton flag, so the executor's threads are created once
			// per graph rather than once per injection.
			return module.provideScheduledExecutor();
		}
	}

	/**
	 * Singleton binding for ReferralMetrics with no dependencies; get delegates straight to
	 * provideReferralMetrics.
	 */
	public static final class ProvideReferralMetricsProvidesAdapter extends ProvidesBinding<ReferralMetrics> implements Provider<ReferralMetrics> {
		private final ApplicationModule module;

		public ProvideReferralMetricsProvidesAdapter(ApplicationModule module) {
			super("nz.co.synenex.fomo.rotorua.analytics.metrics.ReferralMetrics", true, "nz.co.synenex.fomo.rotorua.ApplicationModule", "provideReferralMetrics");
			this.module = module;
			setLibrary(true);
		}

		@Override
		public ReferralMetrics get() {
			return module.provideReferralMetrics();
		}
	}

	/**
	 * Singleton binding for Android's ConnectivityManager, so all injection points in the graph
	 * receive the same instance.
	 */
	public static final class ProvideConnectivityManagerProvidesAdapter extends ProvidesBinding<ConnectivityManager> implements Provider<ConnectivityManager> {
		private final ApplicationModule module;

		public ProvideConnectivityManagerProvidesAdapter(ApplicationModule module) {
			super("android.net.ConnectivityManager", true, "nz.co.synenex.fomo.rotorua.ApplicationModule", "provideConnectivityManager");
			this.module = module;
			setLibrary(true);
		}

		@Override
		public ConnectivityManager get() {
			// The module method takes no arguments, so any Context it needs has to come from state
			// held inside ApplicationModule itself.
			return module.provideConnectivityManager();
		}
	}

	/**
	 * Singleton binding for AnimatorSetFactory with no dependencies; one factory instance is
	 * shared across the graph.
	 */
	public static final class ProvideAnimatorSetFactoryProvidesAdapter extends ProvidesBinding<AnimatorSetFactory> implements Provider<AnimatorSetFactory> {
		private final ApplicationModule module;

		public ProvideAnimatorSetFactoryProvidesAdapter(ApplicationModule module) {
			super("nz.co.synenex.fomo.rotorua.content.overlays.AnimatorSetFactory", true, "nz.co.synenex.fomo.rotorua.ApplicationModule", "provideAnimatorSetFactory");
			this.module = module;
			setLibrary(true);
		}

		@Override
		public AnimatorSetFactory get() {
			return module.provideAnimatorSetFactory();
		}
	}

	/**
	 * Singleton binding for the persistence ApplicationOpenHelper, the one adapter here whose
	 * dependency is satisfied inside this same module. Take a request for ApplicationOpenHelper:
	 * attach obtains the Context binding, get asks it for a value, and provideContext runs.
	 * providesApplicationOpenHelper then receives that Context, and the graph keeps the helper for
	 * later requests.
	 */
	public static final class ProvidesApplicationOpenHelperProvidesAdapter extends ProvidesBinding<ApplicationOpenHelper> implements Provider<ApplicationOpenHelper> {
		private final ApplicationModule module;
		/**
		 * The field name differs from the type, but it is bound by the key
		 * "android.content.Context", so it receives whatever provideContext returns.
		 */
		private Binding<Context> appContext;

		public ProvidesApplicationOpenHelperProvidesAdapter(ApplicationModule module) {
			super("nz.co.synenex.fomo.rotorua.persistence.ApplicationOpenHelper", true, "nz.co.synenex.fomo.rotorua.ApplicationModule", "providesApplicationOpenHelper");
			this.module = module;
			setLibrary(true);
		}

		@Override
		@SuppressWarnings("unchecked")
		public void attach(Linker linker) {
			// This resolves to the ProvideContextProvidesAdapter registered in getBindings,
			// because the keys are identical strings.
			this.appContext = (Binding<Context>) linker.requestBinding("android.content.Context", ApplicationModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			// Listing the Context binding makes linking attach it before this helper is produced.
			getBindings.add(this.appContext);
		}

		@Override
		public ApplicationOpenHelper get() {
			// Because Context is not a singleton binding, provideContext runs on this call. The
			// helper itself is then cached as a singleton, so this happens only once.
			return module.providesApplicationOpenHelper(this.appContext.get());
		}
	}

	/**
	 * Non-singleton binding: each request for Resources calls provideResources again rather than
	 * reusing an earlier result.
	 */
	public static final class ProvideResourcesProvidesAdapter extends ProvidesBinding<Resources> implements Provider<Resources> {
		private final ApplicationModule module;

		public ProvideResourcesProvidesAdapter(ApplicationModule module) {
			// false here is the singleton flag. It is false for Resources, ObjectGraph, Context,
			// MainApplication and Application, which are the five non-singleton contributions.
			super("android.content.res.Resources", false, "nz.co.synenex.fomo.rotorua.ApplicationModule", "provideResources");
			this.module = module;
			setLibrary(true);
		}

		@Override
		public Resources get() {
			return module.provideResources();
		}
	}

	/**
	 * Non-singleton binding that returns the graph through provideGraph. Each request goes back to
	 * the module, so the value reflects whatever graph the module holds at that moment.
	 */
	public static final class ProvideGraphProvidesAdapter extends ProvidesBinding<ObjectGraph> implements Provider<ObjectGraph> {
		private final ApplicationModule module;

		public ProvideGraphProvidesAdapter(ApplicationModule module) {
			// Not a singleton, so no copy is cached by this binding.
			super("dagger.ObjectGraph", false, "nz.co.synenex.fomo.rotorua.ApplicationModule", "provideGraph");
			this.module = module;
			setLibrary(true);
		}

		@Override
		public ObjectGraph get() {
			// The result depends entirely on state held by the module instance; this adapter adds
			// no caching.
			return module.provideGraph();
		}
	}

	/**
	 * Non-singleton binding for Context. It is also the dependency of the ApplicationOpenHelper
	 * adapter above, so it is linked whenever that helper is requested.
	 */
	public static final class ProvideContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
		private final ApplicationModule module;

		public ProvideContextProvidesAdapter(ApplicationModule module) {
			// Because the singleton flag is false, each injection of Context calls provideContext.
			super("android.content.Context", false, "nz.co.synenex.fomo.rotorua.ApplicationModule", "provideContext");
			this.module = module;
			setLibrary(true);
		}

		@Override
		public Context get() {
			return module.provideContext();
		}
	}

	/**
	 * Non-singleton binding for the app's own MainApplication type, under a key separate from
	 * android.app.Application.
	 */
	public static final class ProvideMainApplicationProvidesAdapter extends ProvidesBinding<MainApplication> implements Provider<MainApplication> {
		private final ApplicationModule module;

		public ProvideMainApplicationProvidesAdapter(ApplicationModule module) {
			// The key is the fully qualified name of MainApplication, in this adapter's own
			// package.
			super("nz.co.synenex.fomo.rotorua.MainApplication", false, "nz.co.synenex.fomo.rotorua.ApplicationModule", "provideMainApplication");
			this.module = module;
			setLibrary(true);
		}

		@Override
		public MainApplication get() {
			return module.provideMainApplication();
		}
	}

	/**
	 * Non-singleton binding for the framework Application type. Classes injecting Application
	 * resolve here, not to the MainApplication binding.
	 */
	public static final class ProvideApplicationProvidesAdapter extends ProvidesBinding<Application> implements Provider<Application> {
		private final ApplicationModule module;

		public ProvideApplicationProvidesAdapter(ApplicationModule module) {
			// As with the other non-singleton adapters, the framework will not cache the value, so
			// each request calls provideApplication.
			super("android.app.Application", false, "nz.co.synenex.fomo.rotorua.ApplicationModule", "provideApplication");
			this.module = module;
			setLibrary(true);
		}

		@Override
		public Application get() {
			// This is the last of the module calls; like the others, it runs on the module
			// instance given to getBindings.
			return module.provideApplication();
		}
	}
}
