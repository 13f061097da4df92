package nz.co.synenex.fomo.rotorua.operation.download;

import com.google.common.io.Files;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import nz.co.synenex.fomo.rotorua.configuration.SettingsService;
import nz.co.synenex.fomo.rotorua.downloadmanager.DpsDownloadManager;
import nz.co.synenex.fomo.rotorua.downloadmanager.DpsDownloadTask;
import nz.co.synenex.fomo.rotorua.model.Collection;
import nz.co.synenex.fomo.rotorua.model.DynamicContent;
import nz.co.synenex.fomo.rotorua.operation.Operation;
import nz.co.synenex.fomo.rotorua.operation.OperationOwner;
import nz.co.synenex.fomo.rotorua.operation.OperationProgress;
import nz.co.synenex.fomo.rotorua.signal.Signal;
import nz.co.synenex.fomo.rotorua.utils.concurrent.ThreadUtils;

/**
 * Downloads files of a piece of dynamic content into its temp root; once all have arrived they are
 * moved into the content root. Subclasses start the downloads in startDownloads.
 */
public abstract class AbstractDynamicContentDownloadOperation extends Operation<OperationProgress>
{
	protected final DynamicContent _dynamicContent;
	protected final Class<?> _dynamicContentClass;
	protected final String _dynamicContentId;
	protected final Collection _parentCollection;
	protected final SettingsService _settingsService;

	private final DpsDownloadManager _downloadManager;
	private final ThreadUtils _threadUtils;
	private final Signal.Handler<OperationProgress> _progressHandler;
	/** Destination file → its download into the temp root. */
	private final HashMap<File, DpsDownloadTask> _pendingDownloads = new HashMap<>();

	/**
	 * @param owner the owner whose state this changes, or null
	 * @param progressHandler told on the UI thread after each file arrives, or null
	 */
	protected AbstractDynamicContentDownloadOperation(DynamicContent dynamicContent, Collection parentCollection,
			OperationOwner owner, DpsDownloadManager downloadManager, ThreadUtils threadUtils,
			Signal.Handler<OperationProgress> progressHandler, SettingsService settingsService, boolean isStateChanging)
	{
		super(isStateChanging);
		_dynamicContent = dynamicContent;
		_dynamicContentClass = dynamicContent.getClass();
		_dynamicContentId = dynamicContent.getId();
		_parentCollection = parentCollection;
		_owner = owner;
		_downloadManager = downloadManager;
		_threadUtils = threadUtils;
		_progressHandler = progressHandler;
		_settingsService = settingsService;
	}

	protected abstract void startDownloads() throws Exception;

	protected abstract OperationProgress getOperationProgress(HashMap<File, DpsDownloadTask> pendingDownloads);

	protected abstract void onOperationSuccess();

	protected abstract void onOperationFailure();

	/**
	 * Starts downloading url into tempRoot/fileName; with moveToRoot it is moved to root/fileName once
	 * every download has succeeded.
	 * 
	 * @param headers extra request headers, or null
	 * @param isPinning not used: pinning is not part of this viewer
	 */
	protected void prepareAndStartDownload(String url, File tempRoot, File root, String fileName,
			Map<String, String> headers, boolean moveToRoot, DynamicContent dynamicContent, Collection parentCollection,
			boolean isPinning)
	{
		File tempFile = new File(tempRoot, fileName);
		_pendingDownloads.put(moveToRoot ? new File(root, fileName) : tempFile,
				_downloadManager.startDownload(url, tempFile, headers, dynamicContent, parentCollection));
	}

	@Override
	public void doWork() throws Throwable
	{
		try
		{
			startDownloads();
			for (DpsDownloadTask task : _pendingDownloads.values())
			{
				try
				{
					task.get();
				}
				catch (ExecutionException e)
				{
					throw e.getCause();
				}
				publishProgress();
			}
			for (Map.Entry<File, DpsDownloadTask> download : _pendingDownloads.entrySet())
			{
				if (!download.getKey().equals(download.getValue().getTempFile()))
				{
					Files.createParentDirs(download.getKey());
					Files.move(download.getValue().getTempFile(), download.getKey());
				}
			}
		}
		catch (Throwable t)
		{
			for (DpsDownloadTask task : _pendingDownloads.values())
			{
				task.cancel(true);
			}
			onOperationFailure();
			throw t;
		}
		onOperationSuccess();
	}

	private void publishProgress()
	{
		final OperationProgress progress = getOperationProgress(_pendingDownloads);
		if (_progressHandler != null && progress != null)
		{
			_threadUtils.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					_progressHandler.onDispatch(progress);
				}
			});
		}
	}
}
