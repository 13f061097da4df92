package nz.co.synenex.fomo.rotorua.collectionview.controller;

import android.content.Intent;
import android.net.Uri;

import nz.co.synenex.fomo.rotorua.collectionview.CollectionContext;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;
import nz.co.synenex.fomo.rotorua.model.Collection;
import nz.co.synenex.fomo.rotorua.model.joins.CollectionElement;

/**
 * Follows the links tapped in the content of one collection context: web links open in the
 * device's browser, navto://<element name> links move the collection to that element.
 */
public class NavigationController {

	/**
	 * Rides along a scroll position change as its modification key owner.
	 */
	public static class ScrollDescriptor {
		public ScrollDescriptor(Object source, boolean animated) {
		}
	}

	private final CollectionContext _context;
	private CollectionScrollPositionManager _scrollPositionManager;

	public NavigationController(CollectionContext context) {
		_context = context;
	}

	public void handleNavToUri(Uri uri) {
		// navto://relative/... addresses a page of the current article, whose view is not part of
		// this build.
		if ("relative".equals(uri.getHost())) {
			DpsLog.w(DpsLogCategory.VIEW_CONTROLLER, "Navigation within an article is not supported: %s", uri);
			return;
		}
		if (_scrollPositionManager == null) {
			CollectionElement element = _context.getCollectionElement();
			_scrollPositionManager = _context.getControllerFactory().createCollectionScrollPositionManager(element,
					(Collection) element.getContentElement(),
					CollectionScrollPositionManager.ScrollPositionManagerMode.COLLECTION_FRAGMENT, false);
		}
		_scrollPositionManager.setScrollPosition(uri.getHost(), new ScrollDescriptor(this, true));
	}

	public void handleUri(Object source, Uri uri, boolean userInitiated) {
		if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			_context.getActivity().startActivity(intent);
		} else {
			DpsLog.w(DpsLogCategory.VIEW_CONTROLLER, "Unhandled link %s", uri);
		}
	}
}
