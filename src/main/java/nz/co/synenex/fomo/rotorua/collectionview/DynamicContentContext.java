package nz.co.synenex.fomo.rotorua.collectionview;

import nz.co.synenex.fomo.rotorua.model.DynamicContent;

/**
 * The content one article content view controller shows.
 */
public class DynamicContentContext {
	private final DynamicContent _dynamicContent;

	public DynamicContentContext(DynamicContent dynamicContent) {
		_dynamicContent = dynamicContent;
	}

	public DynamicContent getDynamicContent() {
		return _dynamicContent;
	}
}
