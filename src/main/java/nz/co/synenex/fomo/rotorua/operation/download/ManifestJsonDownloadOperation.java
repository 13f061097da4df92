/*
 * Downloads the manifest.json of one piece of dynamic content on top of
 * AbstractDynamicContentDownloadOperation. doWork builds the manifest URL from the content's href
 * through the settings service, then defers to the parent. startDownloads queues the single file,
 * and the success and failure hooks write debug logs and send reports to the logging service.
 */
package nz.co.synenex.fomo.rotorua.operation.download;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.chrome.ChromeCustomization;
import nz.co.synenex.fomo.rotorua.configuration.SettingsService;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;
import nz.co.synenex.fomo.rotorua.downloadmanager.DpsDownloadManager;
import nz.co.synenex.fomo.rotorua.downloadmanager.DpsDownloadTask;
import nz.co.synenex.fomo.rotorua.logging.LoggingService;
import nz.co.synenex.fomo.rotorua.model.Article;
import nz.co.synenex.fomo.rotorua.model.Collection;
import nz.co.synenex.fomo.rotorua.model.DynamicBanner;
import nz.co.synenex.fomo.rotorua.model.DynamicContent;
import nz.co.synenex.fomo.rotorua.operation.OperationProgress;
import nz.co.synenex.fomo.rotorua.utils.UriUtils;
import nz.co.synenex.fomo.rotorua.utils.concurrent.ThreadUtils;

public class ManifestJsonDownloadOperation extends
		AbstractDynamicContentDownloadOperation {

	@Inject
	LoggingService _loggingService;

	@Inject
	ChromeCustomization _chromeCustomization;

	/**
	 * Written by doWork and read by startDownloads, so doWork must set it before the download is
	 * queued.
	 */
	private String _manifestJsonUrl = null;

	public ManifestJsonDownloadOperation(DynamicContent dynamicContent,
			Collection parentCollection, DpsDownloadManager downloadManager,
			ThreadUtils threadUtils, SettingsService settingsService)
			throws IOException {
		super(dynamicContent, parentCollection, null, downloadManager,
				threadUtils, null, settingsService, false);
	}

	@Override
	protected OperationProgress getOperationProgress(HashMap<File, DpsDownloadTask> pendingDownloads) {

		return null;
	}

	@Override
	public void doWork() throws Throwable {
		checkForInterruption();

		// The delivery URL of the content's href gains a path suffix: a delivery URL of base
		// becomes base/manifest.json.
		_manifestJsonUrl = _settingsService.createDeliveryUrl(_dynamicContent.getContentHref());
		// A null delivery URL ends the operation with an exception before the parent's work
		// starts.
		if(_manifestJsonUrl == null){
			throw new IllegalStateException("Missing manifest json url. Was a content refresh operation performed?");
		} else {
			_manifestJsonUrl = _manifestJsonUrl + "/manifest.json";
		}

		super.doWork();
	}

	@Override
	protected void startDownloads() throws Exception {

		DpsLog.d(DpsLogCategory.SHARED_RESOURCE,
				"Beginning manifest json download for %s", _dynamicContentId);

		// The started report needs both the injected logging service and a content id; without
		// them only the debug line is written.
		if (_loggingService != null && _dynamicContentId != null) {
			new UriUtils().finishStartedReport(_dynamicContentClass,
					_dynamicContentId, _loggingService, _dynamicContent);
		}

		// The file is named manifest.json, and the content's temp root and final root are passed
		// in that order.
		prepareAndStartDownload(_manifestJsonUrl, _dynamicContent.getTempRoot(), _dynamicContent.getRoot(), "manifest.json",
				null, true, _dynamicContent, _parentCollection, false);
	}

	@Override
	protected void onOperationSuccess() {

		DpsLog.d(DpsLogCategory.SHARED_RESOURCE,
				"Successful manifest json download for %s", _dynamicContentId);

		// Same guard as the started report, so a success report is sent only when both were
		// present.
		if (_loggingService != null && _dynamicContentId != null) {
			new UriUtils().finishSuccessReport(_dynamicContentClass,
					_dynamicContentId, _loggingService, _dynamicContent);
		}
	}

	@Override
	protected void onOperationFailure() {

		String errorMessage = "Failed manifest json download for "
				+ _dynamicContentId;
		DpsLog.w(DpsLogCategory.SHARED_RESOURCE, errorMessage);

		// Article and DynamicBanner failures each go out with their own client event; any other
		// content type is only logged locally as an error.
		if (_dynamicContent instanceof Article) {
			_loggingService.createLogBuilder()
					.setEntityId(_dynamicContentId)
					.setClientEvent(LoggingService.ClientEvent.ArticleDownloadError)
					.setMessage(errorMessage).send();
		} else if (_dynamicContent instanceof DynamicBanner) {
			_loggingService.createLogBuilder()
					.setEntityId(_dynamicContentId)
					.setClientEvent(
							LoggingService.ClientEvent.DynamicBannerDownloadError)
					.setMessage(errorMessage).send();
		} else {
			DpsLog.e(DpsLogCategory.SHARED_RESOURCE,
					"Unexpected DynamicContent type: %s for: %s",
					_dynamicContent.getClass().getSimpleName(),
					DpsLog.getName(_dynamicContent));
		}
	}
}
