/*
 * The launcher activity, which shows a drawer for the publication's top-level collection. onCreate
 * builds the HUD controller and gives the drawer a collection context at once, possibly with no
 * element. It then refreshes on the background executor: the publication and its top-level
 * collection are fetched if they are shells, each wait blocks that thread, and a new context is
 * set on the UI thread. Injection happens in the constructor, so the injected fields are set
 * before onCreate.
 */
package nz.co.synenex.fomo.rotorua.collectionview;

import android.os.Bundle;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.R;
import nz.co.synenex.fomo.rotorua.collectionview.controller.HudViewController;
import nz.co.synenex.fomo.rotorua.collectionview.controller.ViewControllerFactory;
import nz.co.synenex.fomo.rotorua.collectionview.drawer.DrawerView;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;
import nz.co.synenex.fomo.rotorua.model.Publication;
import nz.co.synenex.fomo.rotorua.model.joins.CollectionElement;
import nz.co.synenex.fomo.rotorua.model.joins.UnversionedReference;
import nz.co.synenex.fomo.rotorua.operation.Operation;
import nz.co.synenex.fomo.rotorua.operation.download.ApplicationDownloadManager;
import nz.co.synenex.fomo.rotorua.utils.DpsActivity;
import nz.co.synenex.fomo.rotorua.utils.concurrent.BackgroundExecutor;
import nz.co.synenex.fomo.rotorua.utils.concurrent.ThreadUtils;

/**
 * The launcher. Shows the drawer over the publication's top-level content.
 */
public class CollectionActivity extends DpsActivity {

	@Inject
	ViewControllerFactory _controllerFactory;
	@Inject
	ApplicationDownloadManager _applicationDownloadManager;
	@Inject
	BackgroundExecutor _executor;
	@Inject
	ThreadUtils _threadUtils;

	private HudViewController _hudViewController;

	public CollectionActivity() {
		// Injects the @Inject fields at construction, before onCreate uses them.
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection);

		_hudViewController = _controllerFactory.createHudViewController(this);

		// getPublication loads or creates the publication on first use and caches it for later
		// calls.
		final UnversionedReference<Publication> publication = MainApplication.getPublication();
		// Before the first content refresh there is no publication and so no top-level content.
		CollectionElement topLevelElement = publication != null && publication.getCurrent() != null ?
				publication.getCurrent().getTopLevelContent() : null;

		final DrawerView drawerView = (DrawerView) findViewById(R.id.drawer);
		drawerView.init();
		drawerView.setCollectionContext(_controllerFactory.createCollectionContext(this, _hudViewController,
				topLevelElement, publication, null, null, _applicationDownloadManager, false));

		// The refresh runs only when a publication reference was returned.
		if (publication != null) {
			_executor.execute(new Runnable() {
				@Override
				public void run() {
					refreshContent(publication, drawerView);
				}
			});
		}
	}

	/**
	 * Off the main thread: fetches a shell publication, then its top-level collection while that is
	 * a shell, and gives the drawer the collection's entries.
	 */
	private void refreshContent(final UnversionedReference<Publication> publication, final DrawerView drawerView) {
		try {
			// waitForCompletion blocks this background thread until the refresh ends, so the next
			// read sees the fetched publication.
			if (publication.getCurrent().isShell()) {
				publication.getCurrent().refresh().waitForCompletion();
			}
			final CollectionElement topLevelElement = publication.getCurrent().getTopLevelContent();
			// Without top-level content the drawer keeps the context set in onCreate.
			if (topLevelElement == null) {
				return;
			}
			if (topLevelElement.getContentElement().isShell()) {
				topLevelElement.getContentElement().refresh().waitForCompletion();
			}
			// The drawer is a view, so the new context is posted to the UI thread.
			_threadUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					drawerView.setCollectionContext(_controllerFactory.createCollectionContext(CollectionActivity.this,
							_hudViewController, topLevelElement, publication, null, null, _applicationDownloadManager, false));
				}
			});
		} catch (Operation.DoubleStartException | InterruptedException e) {
			// On failure the refresh stops here and the drawer keeps its earlier context.
			DpsLog.e(DpsLogCategory.CONTENT_UPDATE, e, "Unable to refresh %s", publication);
		}
	}

	/**
	 * Null until onCreate has run.
	 */
	public HudViewController getHudViewController() {
		return _hudViewController;
	}
}
