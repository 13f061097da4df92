/*
 * Holds one set of injected collaborators and builds the view controllers, contexts and managers
 * of the collection view from them. Each factory method combines caller-supplied runtime objects
 * with the subset of collaborators its product needs. Two methods choose their product from the
 * content. createEntityViewController dispatches on the kind of collection element.
 * createArticleContentViewController picks one of three article renderers. createCollectionContext
 * passes the factory itself into each context it builds. Every method relies on field injection
 * having finished first; otherwise it hands null collaborators to what it creates.
 */
package nz.co.synenex.fomo.rotorua.collectionview.controller;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.synenex.fomo.rotorua.analytics.ArticleEvents;
import nz.co.synenex.fomo.rotorua.analytics.BannerEvents;
import nz.co.synenex.fomo.rotorua.analytics.CollectionEvents;
import nz.co.synenex.fomo.rotorua.analytics.SearchEvents;
import nz.co.synenex.fomo.rotorua.analytics.metrics.ReferralMetrics;
import nz.co.synenex.fomo.rotorua.auth.AuthenticationModel;
import nz.co.synenex.fomo.rotorua.chrome.ChromeCustomization;
import nz.co.synenex.fomo.rotorua.collectionview.CollectionActivity;
import nz.co.synenex.fomo.rotorua.collectionview.CollectionContext;
import nz.co.synenex.fomo.rotorua.collectionview.CollectionFragment;
import nz.co.synenex.fomo.rotorua.collectionview.DynamicContentContext;
import nz.co.synenex.fomo.rotorua.collectionview.paywall.MeteringDwellManager;
import nz.co.synenex.fomo.rotorua.collectionview.pinning.PinManager;
import nz.co.synenex.fomo.rotorua.collectionview.view.CollectionView;
import nz.co.synenex.fomo.rotorua.configuration.SettingsService;
import nz.co.synenex.fomo.rotorua.content.overlays.binding.OverlayBindingActionService;
import nz.co.synenex.fomo.rotorua.entitlement.EntitlementService;
import nz.co.synenex.fomo.rotorua.model.Article;
import nz.co.synenex.fomo.rotorua.model.Collection;
import nz.co.synenex.fomo.rotorua.model.ContentElement;
import nz.co.synenex.fomo.rotorua.model.DynamicContent;
import nz.co.synenex.fomo.rotorua.model.Publication;
import nz.co.synenex.fomo.rotorua.model.joins.CollectionElement;
import nz.co.synenex.fomo.rotorua.model.joins.UnversionedReference;
import nz.co.synenex.fomo.rotorua.operation.download.ApplicationDownloadManager;
import nz.co.synenex.fomo.rotorua.operation.download.CollectionDownloadManager;
import nz.co.synenex.fomo.rotorua.operation.purge.PurgeManager;
import nz.co.synenex.fomo.rotorua.signal.SignalFactory;
import nz.co.synenex.fomo.rotorua.utils.DeviceUtils;
import nz.co.synenex.fomo.rotorua.utils.FontUtils;
import nz.co.synenex.fomo.rotorua.utils.NetworkUtils;
import nz.co.synenex.fomo.rotorua.utils.PreferencesService;
import nz.co.synenex.fomo.rotorua.utils.concurrent.BackgroundExecutor;
import nz.co.synenex.fomo.rotorua.utils.concurrent.ThreadUtils;
import nz.co.synenex.fomo.rotorua.utils.factories.ViewFactory;

/**
 * The graph creates a single instance, so every controller built here shares the same collaborator
 * objects.
 */
@Singleton
public class ViewControllerFactory {

    /**
     * The fields are package-private rather than private so that the injection adapter in this
     * package can assign them after construction.
     */
    @Inject ViewFactory _viewFactory;
    @Inject BackgroundExecutor _executor;
    @Inject ThreadUtils _threadUtils;
    @Inject DeviceUtils _deviceUtils;
    @Inject SignalFactory _signalFactory;
    @Inject ArticleViewUtils _articleViewUtils;
    @Inject NetworkUtils _networkUtils;
    @Inject SettingsService _settingsService;
    @Inject CollectionEvents _collectionEvents;
    @Inject ArticleEvents _articleEvents;
    @Inject BannerEvents _bannerEvents;
    @Inject ReferralMetrics _referralMetrics;
    @Inject EntitlementService _entitlementService;
    @Inject AuthenticationModel _authenticationModel;
    @Inject PreferencesService _preferencesService;
    @Inject PurgeManager _purgeManager;
    @Inject SearchEvents _searchEvents;
    @Inject PinManager _pinManager;
    @Inject FontUtils _fontUtils;
    @Inject ChromeCustomization _chromeCustomization;

    @Inject
    public ViewControllerFactory() {
    }

    /**
     * Creates a new ArticleViewController or BrowseViewController depending on the
     * type of this CollectionElement.
     *
     * @return The newly created ArticleViewController or BrowseViewController
     */
    public AbstractEntityViewController createEntityViewController(
            CollectionContext collectionContext,
            CollectionElement collectionElement,
            int distanceFromFocusElement,
            int viewableElementIndex,
            boolean inPeripheralWindow,
            boolean preventNewDownloads) {

        // The wildcard type means only instanceof checks below decide how the element is treated.
        ContentElement<?> e = collectionElement.getContentElement();

        // Article is tested first. An Article element gets an ArticleViewController, and that
        // constructor is also given the cast Article directly.
        if (e instanceof Article) {
            return new ArticleViewController(
                    collectionContext,
                    collectionElement,
                    (Article)e,
                    distanceFromFocusElement,
                    viewableElementIndex,
                    inPeripheralWindow,
                    preventNewDownloads,
                    _viewFactory,
                    _executor,
                    _threadUtils,
                    _deviceUtils,
                    _signalFactory,
                    _articleViewUtils);
        } else if (e instanceof Collection) {
            // Unlike the article path, a browse controller receives no inPeripheralWindow flag and
            // no cast element. It gets the widest set of collaborators, including analytics,
            // purge, pinning and chrome customization.
            return new BrowseViewController(
                    collectionContext,
                    collectionElement,
                    distanceFromFocusElement,
                    viewableElementIndex,
                    preventNewDownloads,
                    _threadUtils,
                    _executor,
                    _settingsService,
                    _deviceUtils,
                    _viewFactory,
                    _networkUtils,
                    _collectionEvents,
                    _articleEvents,
                    _bannerEvents,
                    _signalFactory,
                    _purgeManager,
                    _authenticationModel,
                    _searchEvents,
                    _pinManager,
                    _chromeCustomization);
        } else {
            // Any element that is neither an Article nor a Collection ends up here. If
            // getContentElement returns null, both instanceof checks are false, and e.getClass()
            // throws a NullPointerException instead of this IllegalArgumentException.
            throw new IllegalArgumentException("Unhandled collection element type: " + e.getClass().getSimpleName());
        }
    }

    /**
     * Creates an HTML, fixed layout or PDF fit-width content view controller depending on the content.
     */
    public AbstractArticleContentViewController createArticleContentViewController(
            CollectionContext collectionContext,
            DynamicContentContext dynamicContentContext,
            int distanceFromFocusElement,
            boolean inPeripheralWindow) {

        // The dynamic content drives the choice of controller type. The context object itself is
        // passed through unchanged to whichever controller is built.
        DynamicContent dynamicContent = dynamicContentContext.getDynamicContent();

        // The checks run in order and the first match wins. Content that isHtmlArticle accepts
        // gets the HTML controller, even if it is a fit-to-screen Article. Otherwise, an Article
        // whose isFitToScreen is true gets the fixed-layout controller. Everything else gets the
        // PDF fit-width controller, including non-HTML content that is not an Article. For
        // example, a non-HTML Article with isFitToScreen false falls through to PDF fit-width.
        // Only the fixed-layout controller receives inPeripheralWindow.
        return _articleViewUtils.isHtmlArticle(dynamicContent) ?
                new HtmlArticleContentViewController(
                        collectionContext,
                        dynamicContentContext,
                        distanceFromFocusElement,
                        _signalFactory,
                        _collectionEvents,
                        _articleEvents) :
                (dynamicContent instanceof Article && ((Article) dynamicContent).isFitToScreen()?
                 new FixedLayoutArticleContentViewController(
                                collectionContext,
                                dynamicContentContext,
                                distanceFromFocusElement,
                                inPeripheralWindow,
                                _signalFactory,
                                _collectionEvents,
                                _articleEvents) :
                 new PdfFitWidthArticleContentViewController(
                                collectionContext,
                                dynamicContentContext,
                                distanceFromFocusElement,
                                _signalFactory,
                                _collectionEvents,
                                _articleEvents));
    }

    /**
     * The caller must already have built the HUD controller, for example through
     * createHudViewController.
     */
    public CollectionViewController createCollectionViewController(
            CollectionActivity collectionActivity,
            HudViewController hudViewController,
            CollectionFragment collectionFragment,
            CollectionView collectionView,
            LoadAt loadAt) {

        // Receives only the caller's arguments and none of the injected collaborators.
        return new CollectionViewController(
                collectionActivity,
                hudViewController,
                collectionFragment,
                collectionView,
                loadAt);
    }

    /**
     * Each call builds a new HUD controller bound to the given activity. The controller shares the
     * factory's singleton collaborators.
     */
    public HudViewController createHudViewController(CollectionActivity collectionActivity) {
        return new HudViewController(
                collectionActivity,
                _threadUtils,
                _referralMetrics,
                _executor,
                _networkUtils,
                _entitlementService,
                _authenticationModel,
                _viewFactory,
                _preferencesService,
                _deviceUtils,
                _searchEvents,
                _fontUtils,
                _chromeCustomization);
    }

    public CollectionContext createCollectionContext(
            CollectionActivity collectionActivity,
            HudViewController hudViewController,
            CollectionElement collectionElement,
            UnversionedReference<Publication> publication,
            CollectionElement parentCollectionElement,
            CollectionFragment collectionFragment,
            ApplicationDownloadManager applicationDownloadManager,
            boolean realTime) {

        // Passing this lets every context reach the same factory, so code holding a context can
        // create further controllers and managers from it.
        return new CollectionContext(
                collectionActivity,
                hudViewController,
                collectionElement,
                publication,
                parentCollectionElement,
                collectionFragment,
                applicationDownloadManager,
                this,
                realTime);
    }

    public OverlayBindingActionService createOverlayBindingActionService(
            CollectionFragment collectionFragment) {
        // Only the background executor is shared. The fragment ties the service to one screen.
        return new OverlayBindingActionService(_executor, collectionFragment);
    }

    public CollectionDownloadManager createCollectionDownloadManager(
            Collection collection,
            CollectionScrollPositionManager collectionScrollPositionManager) {
        // The collection and scroll position manager come from the caller. The boolean argument is
        // always true here, so no caller can change it through this method.
        return new CollectionDownloadManager(collection, true, collectionScrollPositionManager, _signalFactory);
    }

    public MeteringDwellManager createMeteringDwellManager(
            CollectionContext collectionContext,
            CollectionScrollPositionManager collectionScrollPositionManager) {

        // Gets no injected collaborators. It is built from the context and the scroll position
        // manager that it observes.
        return new MeteringDwellManager(collectionContext, collectionScrollPositionManager);
    }

    public CollectionScrollPositionManager createCollectionScrollPositionManager(
            CollectionElement collectionElement,
            Collection collection,
            CollectionScrollPositionManager.ScrollPositionManagerMode managerMode,
            boolean realTime) {

        // The signal factory is the only injected collaborator. The mode and the realTime flag are
        // passed through exactly as the caller gives them.
        return new CollectionScrollPositionManager(
                collectionElement,
                collection,
                managerMode,
                _signalFactory,
                realTime);
    }
}
