package nz.co.synenex.fomo.rotorua.collectionview;

import android.os.Bundle;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.R;
import nz.co.synenex.fomo.rotorua.collectionview.controller.HudViewController;
import nz.co.synenex.fomo.rotorua.collectionview.controller.ViewControllerFactory;
import nz.co.synenex.fomo.rotorua.collectionview.drawer.DrawerView;
import nz.co.synenex.fomo.rotorua.model.Publication;
import nz.co.synenex.fomo.rotorua.model.joins.CollectionElement;
import nz.co.synenex.fomo.rotorua.model.joins.UnversionedReference;
import nz.co.synenex.fomo.rotorua.operation.download.ApplicationDownloadManager;
import nz.co.synenex.fomo.rotorua.utils.DpsActivity;

/**
 * The launcher. Shows the drawer over the publication's top-level content.
 */
public class CollectionActivity extends DpsActivity {

	@Inject
	ViewControllerFactory _controllerFactory;
	@Inject
	ApplicationDownloadManager _applicationDownloadManager;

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

		UnversionedReference<Publication> publication = MainApplication.getPublication();
		// Before the first content refresh there is no publication and so no top-level content.
		CollectionElement topLevelElement = publication != null && publication.getCurrent() != null ?
				publication.getCurrent().getTopLevelContent() : null;

		DrawerView drawerView = (DrawerView) findViewById(R.id.drawer);
		drawerView.init();
		drawerView.setCollectionContext(_controllerFactory.createCollectionContext(this, _hudViewController,
				topLevelElement, publication, null, null, _applicationDownloadManager, false));
	}

	public HudViewController getHudViewController() {
		return _hudViewController;
	}
}
