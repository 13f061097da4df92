package nz.co.synenex.fomo.rotorua.debug.log;

/**
 * The areas the viewer logs under; each one is the tag of its log lines.
 */
public enum DpsLogCategory {
	ACQUISITION_TRACKING,
	ACTIVITY,
	ARTICLE_UPDATE,
	AUTH_VIEW,
	AUTHENTICATION,
	CONFIGURATION,
	CONTENT_UPDATE,
	DATABASE,
	DRAWER,
	ENTITLEMENT,
	MODEL,
	PARSING,
	PDF_HYPER_LINK,
	PERFORMANCE,
	PREFLIGHT,
	SHARED_RESOURCE,
	VIEW_CONTROLLER
}
