/*
 * Article content controller for PDF content fitted to width. It takes the same arguments as the
 * HTML controller: the collection context, the DynamicContentContext, the focus distance, the
 * signal factory and analytics events.
 */
package nz.co.synenex.fomo.rotorua.collectionview.controller;

import nz.co.synenex.fomo.rotorua.analytics.ArticleEvents;
import nz.co.synenex.fomo.rotorua.analytics.CollectionEvents;
import nz.co.synenex.fomo.rotorua.collectionview.CollectionContext;
import nz.co.synenex.fomo.rotorua.collectionview.DynamicContentContext;
import nz.co.synenex.fomo.rotorua.signal.SignalFactory;

public class PdfFitWidthArticleContentViewController extends AbstractArticleContentViewController {

	public PdfFitWidthArticleContentViewController(CollectionContext collectionContext, DynamicContentContext dynamicContentContext,
			int distanceFromFocusElement, SignalFactory signalFactory, CollectionEvents collectionEvents,
			ArticleEvents articleEvents) {
	}
}
