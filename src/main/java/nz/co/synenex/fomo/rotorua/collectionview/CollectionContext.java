/*
 * Holds what the view controllers of one shown collection share: the activity, the collection
 * element on screen, a reference to its publication, the controller factory and one
 * NavigationController bound to this context. Controllers read these through the getters.
 * getDrawerCollection asks the publication reference for its current value on every call rather
 * than caching it, so the result changes once the publication has loaded.
 */
package nz.co.synenex.fomo.rotorua.collectionview;

import nz.co.synenex.fomo.rotorua.collectionview.controller.HudViewController;
import nz.co.synenex.fomo.rotorua.collectionview.controller.NavigationController;
import nz.co.synenex.fomo.rotorua.collectionview.controller.ViewControllerFactory;
import nz.co.synenex.fomo.rotorua.model.Collection;
import nz.co.synenex.fomo.rotorua.model.Publication;
import nz.co.synenex.fomo.rotorua.model.joins.CollectionElement;
import nz.co.synenex.fomo.rotorua.model.joins.UnversionedReference;
import nz.co.synenex.fomo.rotorua.operation.download.ApplicationDownloadManager;

/**
 * What the views of one shown collection share: the element shown, its publication and the
 * navigation that follows links from its content.
 */
public class CollectionContext {
	private final CollectionActivity _activity;
	private final CollectionElement _collectionElement;
	private final UnversionedReference<Publication> _publication;
	private final ViewControllerFactory _controllerFactory;
	private final NavigationController _navigationController;

	public CollectionContext(CollectionActivity activity, HudViewController hudViewController,
			CollectionElement collectionElement, UnversionedReference<Publication> publication,
			CollectionElement parentCollectionElement, CollectionFragment collectionFragment,
			ApplicationDownloadManager applicationDownloadManager, ViewControllerFactory controllerFactory,
			boolean realTime) {
		_activity = activity;
		_collectionElement = collectionElement;
		_publication = publication;
		_controllerFactory = controllerFactory;
		// One navigation controller per context. It keeps this context and reads the activity,
		// element and factory through the getters only when a link is handled.
		_navigationController = new NavigationController(this);
	}

	public CollectionActivity getActivity() {
		return _activity;
	}

	public CollectionElement getCollectionElement() {
		return _collectionElement;
	}

	/**
	 * The publication's top-level collection, which the drawer lists; null before the publication
	 * has been loaded.
	 */
	public Collection getDrawerCollection() {
		// Each step falls back to null: a missing reference, a publication not yet current, or no
		// top-level content all give null rather than throwing.
		Publication publication = _publication != null ? _publication.getCurrent() : null;
		CollectionElement topLevel = publication != null ? publication.getTopLevelContent() : null;
		// The cast expects the top-level element's content to be a Collection; any other content
		// type throws ClassCastException.
		return topLevel != null ? (Collection) topLevel.getContentElement() : null;
	}

	public ViewControllerFactory getControllerFactory() {
		return _controllerFactory;
	}

	public NavigationController getNavigationController() {
		return _navigationController;
	}
}
