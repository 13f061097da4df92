package nz.co.synenex.fomo.rotorua.collectionview.controller;

/**
 * Common type of the controllers that show the content of one article.
 */
public abstract class AbstractArticleContentViewController {
}
