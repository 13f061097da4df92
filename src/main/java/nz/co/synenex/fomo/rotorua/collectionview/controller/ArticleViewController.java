/*
 * Entity view controller for an article element of a collection. It is built from the shared
 * CollectionContext, the element with its Article, the element's distance from the focused element
 * and its viewable index, the inPeripheralWindow and preventNewDownloads flags, and the view,
 * executor, thread, device, signal and ArticleViewUtils helpers.
 */
package nz.co.synenex.fomo.rotorua.collectionview.controller;

import nz.co.synenex.fomo.rotorua.collectionview.CollectionContext;
import nz.co.synenex.fomo.rotorua.model.Article;
import nz.co.synenex.fomo.rotorua.model.joins.CollectionElement;
import nz.co.synenex.fomo.rotorua.signal.SignalFactory;
import nz.co.synenex.fomo.rotorua.utils.DeviceUtils;
import nz.co.synenex.fomo.rotorua.utils.concurrent.BackgroundExecutor;
import nz.co.synenex.fomo.rotorua.utils.concurrent.ThreadUtils;
import nz.co.synenex.fomo.rotorua.utils.factories.ViewFactory;

public class ArticleViewController extends AbstractEntityViewController {

	public ArticleViewController(CollectionContext collectionContext, CollectionElement collectionElement,
			Article article, int distanceFromFocusElement, int viewableElementIndex, boolean inPeripheralWindow,
			boolean preventNewDownloads, ViewFactory viewFactory, BackgroundExecutor executor,
			ThreadUtils threadUtils, DeviceUtils deviceUtils, SignalFactory signalFactory,
			ArticleViewUtils articleViewUtils) {
	}
}
