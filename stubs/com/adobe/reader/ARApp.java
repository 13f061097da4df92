// Stand-in for the PDF library's application holder, which can't be had here. The app's start
// hands it the application context through the graph's static injection.
package com.adobe.reader;

import android.content.Context;

import javax.inject.Inject;

public final class ARApp {
	@Inject
	static Context _context;

	private ARApp() {}
}
