package nz.co.synenex.fomo.rotorua.operation.download;

import nz.co.synenex.fomo.rotorua.collectionview.controller.CollectionScrollPositionManager;
import nz.co.synenex.fomo.rotorua.model.Collection;
import nz.co.synenex.fomo.rotorua.signal.SignalFactory;

/**
 * Made by ViewControllerFactory for the collection view, which is not part of this build; nothing
 * calls it yet.
 */
public class CollectionDownloadManager
{
	public CollectionDownloadManager(Collection collection, boolean isTopLevel,
			CollectionScrollPositionManager collectionScrollPositionManager, SignalFactory signalFactory)
	{
	}
}
