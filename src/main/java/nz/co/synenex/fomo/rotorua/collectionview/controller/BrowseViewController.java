/*
 * Entity view controller for a browse element of a collection, a sibling of ArticleViewController
 * under AbstractEntityViewController. Unlike the article controller it receives no content object
 * and no peripheral-window flag. It gets the collection element with its focus distance, viewable
 * index and preventNewDownloads flag, plus the services it draws on: settings, network, purge,
 * authentication, pinning, chrome customization and the collection, article, banner and search
 * analytics events.
 */
package nz.co.synenex.fomo.rotorua.collectionview.controller;

import nz.co.synenex.fomo.rotorua.analytics.ArticleEvents;
import nz.co.synenex.fomo.rotorua.analytics.BannerEvents;
import nz.co.synenex.fomo.rotorua.analytics.CollectionEvents;
import nz.co.synenex.fomo.rotorua.analytics.SearchEvents;
import nz.co.synenex.fomo.rotorua.auth.AuthenticationModel;
import nz.co.synenex.fomo.rotorua.chrome.ChromeCustomization;
import nz.co.synenex.fomo.rotorua.collectionview.CollectionContext;
import nz.co.synenex.fomo.rotorua.collectionview.pinning.PinManager;
import nz.co.synenex.fomo.rotorua.configuration.SettingsService;
import nz.co.synenex.fomo.rotorua.model.joins.CollectionElement;
import nz.co.synenex.fomo.rotorua.operation.purge.PurgeManager;
import nz.co.synenex.fomo.rotorua.signal.SignalFactory;
import nz.co.synenex.fomo.rotorua.utils.DeviceUtils;
import nz.co.synenex.fomo.rotorua.utils.NetworkUtils;
import nz.co.synenex.fomo.rotorua.utils.concurrent.BackgroundExecutor;
import nz.co.synenex.fomo.rotorua.utils.concurrent.ThreadUtils;
import nz.co.synenex.fomo.rotorua.utils.factories.ViewFactory;

public class BrowseViewController extends AbstractEntityViewController {

	public BrowseViewController(CollectionContext collectionContext, CollectionElement collectionElement,
			int distanceFromFocusElement, int viewableElementIndex, boolean preventNewDownloads,
			ThreadUtils threadUtils, BackgroundExecutor executor, SettingsService settingsService,
			DeviceUtils deviceUtils, ViewFactory viewFactory, NetworkUtils networkUtils,
			CollectionEvents collectionEvents, ArticleEvents articleEvents, BannerEvents bannerEvents,
			SignalFactory signalFactory, PurgeManager purgeManager, AuthenticationModel authenticationModel,
			SearchEvents searchEvents, PinManager pinManager, ChromeCustomization chromeCustomization) {
	}
}
