/*
 * Holds what is needed to build a shared-resource update check and defers creating it until
 * create() is called. The operation factory builds the operation from the stored reference and
 * parent collection. The resource id is kept for log output.
 */
package nz.co.synenex.fomo.rotorua.operation.update;

import nz.co.synenex.fomo.rotorua.model.Collection;
import nz.co.synenex.fomo.rotorua.model.SharedResource;
import nz.co.synenex.fomo.rotorua.model.joins.UnversionedReference;
import nz.co.synenex.fomo.rotorua.operation.Operation;
import nz.co.synenex.fomo.rotorua.operation.OperationCreator;
import nz.co.synenex.fomo.rotorua.operation.OperationFactory;

public class SharedResourceUpdateCheckOperationCreator implements
		OperationCreator
{
	private final UnversionedReference<SharedResource> _reference;
	private final String _sharedResourceId;
	private final Collection _parentCollection;
	private final OperationFactory _operationFactory;

	public SharedResourceUpdateCheckOperationCreator(
			UnversionedReference<SharedResource> reference, Collection parentCollection,
			OperationFactory operationFactory)
	{
		_reference = reference;
		_parentCollection = parentCollection;
		// The id is read once at construction, so logging never has to query the reference again.
		_sharedResourceId = _reference.getEntityId();
		_operationFactory = operationFactory;
	}

	@Override
	public Operation create()
	{
		// Each call asks the factory for a new operation; nothing is cached here.
		return _operationFactory.createSharedResourceUpdateCheckOperation(
				_reference, _parentCollection);
	}

	@Override
	public String getStringForLogging()
	{
		return _sharedResourceId;
	}
}
