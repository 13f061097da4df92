package nz.co.synenex.fomo.rotorua.operation.update;

import nz.co.synenex.fomo.rotorua.model.Collection;
import nz.co.synenex.fomo.rotorua.model.Publication;
import nz.co.synenex.fomo.rotorua.model.joins.UnversionedReference;
import nz.co.synenex.fomo.rotorua.model.vo.CollectionDescriptor;
import nz.co.synenex.fomo.rotorua.model.vo.EntityDescriptor;
import nz.co.synenex.fomo.rotorua.model.vo.PublicationDescriptor;

/**
 * Needed because the superclass is extended as a raw type.
 */
@SuppressWarnings("rawtypes")
public class PublicationUpdateCheckOperation extends
		EntityUpdateCheckOperation
{
	/**
	 * Typed copy of the same reference the base class holds, needed to reach the publication's
	 * top-level content.
	 */
	private UnversionedReference<Publication> _publication;

	/**
	 * Creates a new PublicationUpdateCheckOperation.
	 * 
	 * @param entity
	 *            The publication to check for update.
	 */
	public PublicationUpdateCheckOperation(
			UnversionedReference<Publication> entity)
	{
		super(entity);
		_publication = entity;
	}

	@Override
	protected void processDependencies(EntityDescriptor newDesc)
			throws Throwable
	{
		// Assumes the descriptor is a PublicationDescriptor; any other type throws
		// ClassCastException.
		PublicationDescriptor desc = (PublicationDescriptor) newDesc;
		CollectionDescriptor topLevelContentDescriptor = Publication.getTopLevelContentDescriptor(desc);

		if (topLevelContentDescriptor == null)
		{
			// Aborts the update, so the base never creates or sets the new publication as latest.
			throw new Exception(
					"No top level collection in the publication descriptor");
		}

		// Use the collection if we already have it locally, otherwise create it.
		Collection topLevelCollection = _entityFactory.getOrCreateFilteredCollection(topLevelContentDescriptor);
		UnversionedReference<Collection> reference = _entityFactory.getOrCreateUnversionedReference(
				topLevelContentDescriptor.entityId, topLevelCollection);

		// Work is needed only when the new top-level collection differs from the current
		// publication's.
		if (!_publication.getCurrent().getTopLevelContent().getContentElement().getEntityId().equals(
				topLevelCollection.getEntityId()))
		{
			// Both branches block on waitForCompletion, so the collection is loaded before the
			// base persists the new publication.
			if (reference.getCurrent().isShell())
			{
				// if we got a shell, refresh from network
				reference.getCurrent().refresh().waitForCompletion();
			}
			else
			{
				// if not a shell, check for updates
				reference.checkForUpdate(true, false).waitForCompletion();
			}
		}
	}
}
