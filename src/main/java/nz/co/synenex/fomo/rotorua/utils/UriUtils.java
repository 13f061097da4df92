/*
 * Logs the start and the success of a dynamic content download. Both public methods pass their
 * label to report, which builds one log entry tagged with the content id. The static settings
 * service must be injected before either method is called, because report uses it to turn the
 * content's href into a delivery URL.
 */
package nz.co.synenex.fomo.rotorua.utils;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.configuration.SettingsService;
import nz.co.synenex.fomo.rotorua.logging.LoggingService;
import nz.co.synenex.fomo.rotorua.model.DynamicContent;

/**
 * Reports the start and the success of a dynamic content download, with the delivery URL of its
 * content, through the logging service.
 */
public class UriUtils {
	@Inject
	static SettingsService _settingsService;

	public void finishStartedReport(Class<?> dynamicContentClass, String dynamicContentId, LoggingService loggingService, DynamicContent<?> dynamicContent) {
		report("Download started", dynamicContentClass, dynamicContentId, loggingService, dynamicContent);
	}

	public void finishSuccessReport(Class<?> dynamicContentClass, String dynamicContentId, LoggingService loggingService, DynamicContent<?> dynamicContent) {
		report("Download succeeded", dynamicContentClass, dynamicContentId, loggingService, dynamicContent);
	}

	private void report(String what, Class<?> dynamicContentClass, String dynamicContentId, LoggingService loggingService, DynamicContent<?> dynamicContent) {
		// The message is the label, the content class's simple name, then "from" and the delivery
		// URL.
		loggingService.createLogBuilder()
			.setEntityId(dynamicContentId)
			.setMessage(what + ": " + dynamicContentClass.getSimpleName() + " from " + _settingsService.createDeliveryUrl(dynamicContent.getContentHref()))
			.send();
	}
}
