package nz.co.synenex.fomo.rotorua.articlemodel;

import com.adobe.mupdf.LinkInfo;

public class PdfAsset extends Asset {

	/** The page's links, or null when it has none. */
	public LinkInfo[] hyperLinks;
}
