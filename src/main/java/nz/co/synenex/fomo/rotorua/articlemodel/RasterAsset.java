package nz.co.synenex.fomo.rotorua.articlemodel;

import android.net.Uri;

public class RasterAsset extends Asset {

	/** A local file; RasterAssetRenderer decodes its path. */
	public Uri uri;
}
