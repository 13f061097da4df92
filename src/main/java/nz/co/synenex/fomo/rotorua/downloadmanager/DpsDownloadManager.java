/*
 * Starts downloads that run on the network executor. startDownload wraps the work in a
 * DpsDownloadTask and returns at once; the task's get() later yields the written temp file or
 * throws the IOException wrapped in an ExecutionException. The request itself goes through
 * EntitlementHelper, which adds the reader's token.
 */
package nz.co.synenex.fomo.rotorua.downloadmanager;

import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.synenex.fomo.rotorua.entitlement.EntitlementHelper;
import nz.co.synenex.fomo.rotorua.model.Collection;
import nz.co.synenex.fomo.rotorua.model.Entity;
import nz.co.synenex.fomo.rotorua.utils.concurrent.NetworkExecutor;

import okhttp3.Response;

/**
 * Downloads files of entities on the network executor, with the reader's entitlement.
 */
@Singleton
public class DpsDownloadManager
{
	@Inject
	EntitlementHelper _entitlementHelper;
	@Inject
	NetworkExecutor _executor;

	@Inject
	public DpsDownloadManager()
	{
	}

	/**
	 * Starts fetching url into tempFile, with the given extra headers (may be null).
	 */
	public DpsDownloadTask startDownload(final String url, final File tempFile, final Map<String, String> headers,
			final Entity entity, final Collection parentCollection)
	{
		DpsDownloadTask task = new DpsDownloadTask(new Callable<File>()
		{
			@Override
			public File call() throws IOException
			{
				return download(url, tempFile, headers, entity, parentCollection);
			}
		}, tempFile);
		_executor.execute(task);
		return task;
	}

	private File download(String url, File tempFile, Map<String, String> headers, Entity entity,
			Collection parentCollection) throws IOException
	{
		// Null headers become an empty map because the helper iterates over them.
		// Try-with-resources closes the response whether the copy succeeds or fails.
		try (Response response = _entitlementHelper.performBasicHttpRequest(url, entity, parentCollection,
				headers != null ? headers : Collections.<String, String> emptyMap()).response)
		{
			// Any non-2xx status fails the task before anything is written, for example "Download
			// failed with HTTP 404: " followed by the URL.
			if (!response.isSuccessful())
			{
				throw new IOException("Download failed with HTTP " + response.code() + ": " + url);
			}
			Files.createParentDirs(tempFile);
			try (InputStream in = response.body().byteStream())
			{
				Files.asByteSink(tempFile).writeFrom(in);
			}
		}
		return tempFile;
	}
}
