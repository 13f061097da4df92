// Stand-in for the PDF library's record of a link to a page of the same document, which can't be had here.
package com.adobe.mupdf;

public class LinkInfoInternal extends LinkInfo {
	public final int pageNumber;

	public LinkInfoInternal(float left, float top, float right, float bottom, int pageNumber) {
		super(left, top, right, bottom);
		this.pageNumber = pageNumber;
	}
}
