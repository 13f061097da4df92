package nz.co.synenex.fomo.rotorua.collectionview.controller;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.synenex.fomo.rotorua.model.Article;
import nz.co.synenex.fomo.rotorua.model.Collection;
import nz.co.synenex.fomo.rotorua.model.ContentElement;
import nz.co.synenex.fomo.rotorua.model.DynamicContent;

/**
 * The rules that decide what an article needs before it can be shown.
 */
@Singleton
public class ArticleViewUtils {

	@Inject
	public ArticleViewUtils() {
	}

	/**
	 * An article whose delivery data says it is HTML.
	 */
	public boolean isHtmlArticle(DynamicContent dynamicContent) {
		return dynamicContent instanceof Article && ((Article) dynamicContent).isHtml();
	}

	/**
	 * Content known only as a shell needs its metadata first.
	 */
	public boolean needsRefresh(DynamicContent dynamicContent) {
		return dynamicContent.isShell();
	}

	public boolean needsEntitlementRefresh(ContentElement<?> contentElement) {
		return !contentElement.isEntitled();
	}

	/**
	 * An article that is not entitled may be entitled through its collection, so the collection's
	 * entitlements are refreshed before the article's.
	 */
	public boolean needsSynchronousEntitlementRefresh(Collection collection, Article article) {
		return !article.isEntitled();
	}
}
