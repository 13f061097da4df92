/*
 * Builds operations for callers but does not start them. Each new operation gets its fields
 * injected from the application graph, and sign-in and sign-out also get the given owner set
 * before they are returned. The update-and-download list is an anonymous OperationList that is
 * neither injected nor given an owner. Its two items build their operations only when the list
 * reaches them, and start them on the factory's injected background executor.
 */
package nz.co.synenex.fomo.rotorua.operation;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.configuration.SettingsService;
import nz.co.synenex.fomo.rotorua.downloadmanager.DpsDownloadManager;
import nz.co.synenex.fomo.rotorua.model.Collection;
import nz.co.synenex.fomo.rotorua.model.DynamicContent;
import nz.co.synenex.fomo.rotorua.model.SharedResource;
import nz.co.synenex.fomo.rotorua.model.joins.CollectionElement;
import nz.co.synenex.fomo.rotorua.model.joins.UnversionedReference;
import nz.co.synenex.fomo.rotorua.operation.download.DynamicContentUpdateOperationList;
import nz.co.synenex.fomo.rotorua.operation.download.ManifestJsonDownloadOperation;
import nz.co.synenex.fomo.rotorua.operation.update.SharedResourceUpdateCheckOperation;
import nz.co.synenex.fomo.rotorua.utils.concurrent.BackgroundExecutor;
import nz.co.synenex.fomo.rotorua.utils.concurrent.ThreadUtils;

/**
 * Creates operations with their fields injected from the application graph; they are not started.
 */
@Singleton
public class OperationFactory
{
	@Inject
	BackgroundExecutor _executor;
	@Inject
	DpsDownloadManager _downloadManager;
	@Inject
	ThreadUtils _threadUtils;
	@Inject
	SettingsService _settingsService;

	@Inject
	public OperationFactory()
	{
	}

	/**
	 * Fills the operation's injected fields from the application graph and returns the same
	 * object, so construction and injection fit in one expression.
	 */
	private <O> O inject(O operation)
	{
		MainApplication.getApplication().getApplicationGraph().inject(operation);
		return operation;
	}

	public SignInOperation createSignIn(OperationOwner owner, String username, String password)
	{
		SignInOperation operation = inject(new SignInOperation(username, password));
		// The owner is set after injection and before start, because start registers the operation
		// with its owner; with a null owner nothing is registered.
		operation._owner = owner;
		return operation;
	}

	public SignOutOperation createSignOut(OperationOwner owner)
	{
		SignOutOperation operation = inject(new SignOutOperation());
		operation._owner = owner;
		return operation;
	}

	public Operation createSharedResourceUpdateCheckOperation(UnversionedReference<SharedResource> reference,
			Collection parentCollection)
	{
		// No owner is set here, so starting this operation registers it with no owner.
		return inject(new SharedResourceUpdateCheckOperation(reference, parentCollection));
	}

	/**
	 * Updates the content (DynamicContentUpdateOperationList), then downloads its manifest.json into
	 * its root; each step starts when the one before has completed.
	 * 
	 * @param isPinning not used: pinning is not part of this viewer
	 */
	public Operation createDynamicContentUpdateAndDownloadOperationList(final Collection collection,
			CollectionElement collectionElement, final DynamicContent dynamicContent, boolean isPinning)
	{
		return new OperationList()
		{
			@Override
			protected OperationListItem[] getItems()
			{
				return new OperationListItem[] { new OperationListItem()
				{
					@Override
					public boolean needsToPerformOperation()
					{
						// The update step is always run. Its isFailureTerminal keeps the default,
						// so if the update does not complete, the list stops before the download.
						return true;
					}

					@Override
					public Operation<OperationProgress> submitOperation() throws DoubleStartException
					{
						// The update is created only when the list reaches this item. It is
						// injected, started on the factory's executor and returned running, so the
						// list can wait on it.
						Operation<OperationProgress> update = inject(new DynamicContentUpdateOperationList(dynamicContent,
								collection));
						update.start(_executor);
						return update;
					}
				}, new OperationListItem()
				{
					@Override
					public boolean needsToPerformOperation()
					{
						// This step runs only after the update has completed, because the list
						// waits for each item in turn.
						return true;
					}

					@Override
					public Operation<OperationProgress> submitOperation() throws DoubleStartException, IOException
					{
						// This uses the factory's download manager, thread utilities and settings.
						// Any exception thrown while creating or starting the download leaves the
						// list's doWork, so the list fails.
						Operation<OperationProgress> download = inject(new ManifestJsonDownloadOperation(dynamicContent,
								collection, _downloadManager, _threadUtils, _settingsService));
						download.start(_executor);
						return download;
					}
				} };
			}

			@Override
			public String getThreadDescription()
			{
				// Names the list's thread while it runs, as "update and download " followed by the
				// content id. Without this, the anonymous class would give an empty simple name.
				return "update and download " + dynamicContent.getId();
			}
		};
	}
}
