package nz.co.synenex.fomo.rotorua.operation;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Injected into the collection view, which is not part of this build; nothing calls it yet.
 */
@Singleton
public class OperationManager
{
	@Inject
	public OperationManager()
	{
	}
}
