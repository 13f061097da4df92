package nz.co.synenex.fomo.rotorua.articlemodel;

import android.graphics.Point;

/**
 * A page asset of an article; its renderer comes from RendererFactory.
 */
public class Asset {

	/** The content size the article declares for the asset. */
	public Point size;
}
