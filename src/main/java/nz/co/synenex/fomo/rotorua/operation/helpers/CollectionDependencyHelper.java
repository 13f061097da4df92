package nz.co.synenex.fomo.rotorua.operation.helpers;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.synenex.fomo.rotorua.model.Collection;
import nz.co.synenex.fomo.rotorua.model.vo.CollectionDescriptor;

/**
 * Brings what a refreshed collection depends on up to date before the collection itself is updated.
 */
@Singleton
public class CollectionDependencyHelper
{
	@Inject
	public CollectionDependencyHelper()
	{
	}

	/**
	 * The elements' entities and the content visibility are stored by the collection itself when it
	 * takes the descriptor (Collection.updateFields, FilteredCollection), so nothing else of a
	 * collection has to be fetched ahead of it.
	 */
	public void updateDependencies(CollectionDescriptor descriptor, Collection collection, boolean isPinning,
			boolean noContentVisibility) throws Exception
	{
	}
}
