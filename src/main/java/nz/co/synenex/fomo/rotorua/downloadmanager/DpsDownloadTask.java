package nz.co.synenex.fomo.rotorua.downloadmanager;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * One file being downloaded into the temp root; get() waits for it and gives the downloaded file.
 */
public class DpsDownloadTask extends FutureTask<File>
{
	final File _tempFile;

	DpsDownloadTask(Callable<File> download, File tempFile)
	{
		super(download);
		_tempFile = tempFile;
	}

	public File getTempFile()
	{
		return _tempFile;
	}
}
