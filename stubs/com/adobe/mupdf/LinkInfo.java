// Stand-in for the PDF library's link record, which can't be had here: a link's area on the page,
// and the area scaled to the view once it is laid out.
package com.adobe.mupdf;

import android.graphics.RectF;

public class LinkInfo {
	public final RectF rect;
	public RectF scaledRect;

	protected LinkInfo(float left, float top, float right, float bottom) {
		rect = new RectF(left, top, right, bottom);
	}
}
