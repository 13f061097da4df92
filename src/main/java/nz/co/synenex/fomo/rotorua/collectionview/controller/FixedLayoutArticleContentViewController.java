/*
 * Article content controller for fixed-layout content. Unlike the HTML and PDF fit-width
 * controllers it also takes an inPeripheralWindow flag, alongside the collection context, the
 * DynamicContentContext and the focus distance.
 */
package nz.co.synenex.fomo.rotorua.collectionview.controller;

import nz.co.synenex.fomo.rotorua.analytics.ArticleEvents;
import nz.co.synenex.fomo.rotorua.analytics.CollectionEvents;
import nz.co.synenex.fomo.rotorua.collectionview.CollectionContext;
import nz.co.synenex.fomo.rotorua.collectionview.DynamicContentContext;
import nz.co.synenex.fomo.rotorua.signal.SignalFactory;

public class FixedLayoutArticleContentViewController extends AbstractArticleContentViewController {

	public FixedLayoutArticleContentViewController(CollectionContext collectionContext,
			DynamicContentContext dynamicContentContext, int distanceFromFocusElement, boolean inPeripheralWindow,
			SignalFactory signalFactory, CollectionEvents collectionEvents, ArticleEvents articleEvents) {
	}
}
