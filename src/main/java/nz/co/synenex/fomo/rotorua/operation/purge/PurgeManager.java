package nz.co.synenex.fomo.rotorua.operation.purge;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Injected into ViewControllerFactory; nothing calls it yet.
 */
@Singleton
public class PurgeManager
{
	@Inject
	public PurgeManager()
	{
	}
}
