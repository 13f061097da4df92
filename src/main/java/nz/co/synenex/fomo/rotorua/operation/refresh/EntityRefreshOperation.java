/*
 * Refreshes one entity from the delivery service. doWork picks the href, requests metadata through
 * the entitlement helper, checks the status and content type, parses the body into a descriptor
 * and copies the edge-auth headers onto it. It then lets subclasses handle dependencies through
 * processDependencies before saving. When the response describes a different entity, a new entity
 * is stored and set as latest on the unversioned reference; otherwise the existing entity is
 * updated in place. Bad responses are logged to the logging service and thrown as
 * DistributionException, and the response body is closed on every path once the response is read.
 */
package nz.co.synenex.fomo.rotorua.operation.refresh;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.ViewerExceptionCode;
import nz.co.synenex.fomo.rotorua.configuration.SettingsService;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;
import nz.co.synenex.fomo.rotorua.entitlement.EntitlementHelper;
import nz.co.synenex.fomo.rotorua.logging.LoggingService;
import nz.co.synenex.fomo.rotorua.model.Collection;
import nz.co.synenex.fomo.rotorua.model.Entity;
import nz.co.synenex.fomo.rotorua.model.Publication;
import nz.co.synenex.fomo.rotorua.model.factory.EntityFactory;
import nz.co.synenex.fomo.rotorua.model.joins.UnversionedReference;
import nz.co.synenex.fomo.rotorua.model.vo.DynamicContentDescriptor;
import nz.co.synenex.fomo.rotorua.model.vo.EntityDescriptor;
import nz.co.synenex.fomo.rotorua.operation.Operation;
import nz.co.synenex.fomo.rotorua.operation.OperationProgress;
import nz.co.synenex.fomo.rotorua.operation.VersionedEntityMimeTypes;
import nz.co.synenex.fomo.rotorua.operation.exceptions.DistributionException;
import nz.co.synenex.fomo.rotorua.utils.EntityDeliveryServiceParser;
import nz.co.synenex.fomo.rotorua.utils.HttpUtils;
import nz.co.synenex.fomo.rotorua.utils.PerformanceLogger;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A standard refresh specialist.
 */
public class EntityRefreshOperation extends Operation<OperationProgress> {
    @Inject
    HttpUtils _httpUtils;
    @Inject
    SettingsService _settingsService;

    @Inject
    EntityFactory _entityFactory;

    @Inject
    LoggingService _loggingService;

    @Inject
    VersionedEntityMimeTypes _versionedMimeTypes;

    @Inject
    EntitlementHelper _entitlementHelper;

    @Inject
    EntityDeliveryServiceParser _entityParser;

    /**
     * The entity being refreshed, fixed at construction. It supplies the href, the mime type, the
     * log names and the target of an in-place update.
     */
    private final Entity _entity;

    public EntityRefreshOperation(Entity entity) {
        super(true);
        _entity = entity;
    }

    @SuppressWarnings("boxing")
    @Override
    protected void doWork() throws Throwable {
        DpsLog.i(DpsLogCategory.PERFORMANCE, "Refresh Started: %s", DpsLog.getName(_entity));
        DpsLog.i(DpsLogCategory.CONTENT_UPDATE, "Refresh Started: %s", DpsLog.getName(_entity));

        // The start and end timestamps use the same label and the same key built from the entity
        // ids, so each start pairs with the end after the request. Publications get their own
        // label.
        if (MainApplication.isPerformance()) {
            if (_entity instanceof Publication) {
                PerformanceLogger.startTimeStamp("PUBLICATION", "Publication Request" + PerformanceLogger.ENTITY_ID + _entity.getEntityId() + _entity.getId());
            } else {
                PerformanceLogger.startTimeStamp("ENTITY_REQUEST", "Entity Request" + PerformanceLogger.ENTITY_ID + _entity.getEntityId() + _entity.getId());
            }
        }

        // We should try to fetch this entity's self href unless we are a coll
        // that has a latest version
        String href = _entity.getSelfHref();
        String latestHref = _entity.getLatestVersionHref();

        // Only collections switch to the latest-version href; every other entity requests its self
        // href, even when it has a latest href.
        if (_entity instanceof Collection && latestHref != null) {
            href = latestHref;
        }

        // Taken before the request so that the edge-auth expiry can later be tied to when the
        // request was sent, alongside the server's Date header.
        long requestTimestampMillis = System.currentTimeMillis();
        String url = _settingsService.createDeliveryUrl(href);
        String mimeType = _versionedMimeTypes.getMimeType(_entity);

        EntitlementHelper.TokenResponse tokenResponse = _entitlementHelper.performMetadataHttpRequest(url, _entity, mimeType);
        DpsLog.i(DpsLogCategory.PERFORMANCE, "Refresh Response: %s", DpsLog.getName(_entity));
        DpsLog.i(DpsLogCategory.CONTENT_UPDATE, "Refresh Response: %s", DpsLog.getName(_entity));

        if (MainApplication.isPerformance()) {
            if (_entity instanceof Publication) {
                PerformanceLogger.endTimeStamp("PUBLICATION", "Publication Request" + PerformanceLogger.ENTITY_ID + _entity.getEntityId() + _entity.getId());
            } else {
                PerformanceLogger.endTimeStamp("ENTITY_REQUEST", "Entity Request" + PerformanceLogger.ENTITY_ID + _entity.getEntityId() + _entity.getId());
            }
        }

        ResponseBody body = tokenResponse.response.body();
        try {
            // A non-success status and a content type that doesn't match the requested mime type
            // both count as a bad response; the finally block still closes the body.
            if (!tokenResponse.response.isSuccessful() || !_httpUtils.isContentTypeValid(tokenResponse.response, mimeType)) {
                throw createDistributionException(tokenResponse.requestUrl, tokenResponse.response);
            } else {
                EntityDescriptor desc = _entity.jsonToDescriptor(body.byteStream());
                DpsLog.i(DpsLogCategory.PERFORMANCE, "Refresh Done Parsing: %s", DpsLog.getName(_entity));
                DpsLog.i(DpsLogCategory.CONTENT_UPDATE, "Refresh Parsed: %s", DpsLog.getName(_entity));

                // A null descriptor skips dependency processing and saving, and the method still
                // ends normally with the done logs.
                if (desc != null) {
                    desc.edgeAuthToken = tokenResponse.response.header("x-dps-edgeauth-token");
                    String expiresAt = tokenResponse.response.header("x-dps-edgeauth-expires-at");
                    // The expiry header is parsed as a long, so "3600" becomes 3600L. A missing
                    // header leaves null, and a non-numeric one throws NumberFormatException out
                    // of doWork.
                    desc.edgeAuthTokenExpiration = expiresAt != null ? Long.valueOf(expiresAt) : null;
                    desc.edgeAuthTokenScope = tokenResponse.response.header("x-dps-edgeauth-scope");
                    _entityParser.convertEdgeAuthTokenExpirationToTimestampAndDuration(desc, requestTimestampMillis, _httpUtils.getMillisecondsFromDateHeader(tokenResponse.response));

                    // This runs before anything is persisted, so an exception thrown by a subclass
                    // here leaves the stored entity unchanged.
                    processDependencies(desc);

                    // A search collection always takes the in-place branch, even when isSame
                    // reports a different entity. Any other entity is updated in place only when
                    // the descriptor matches it.
                    if (!_entity.isSame(desc) && (!(_entity instanceof Collection) || !((Collection) _entity).isSearch())) {
                        // Dynamic content may not become a separate entity, so this case is
                        // reported like any other bad response.
                        if (desc instanceof DynamicContentDescriptor) {
                            throw createDistributionException(tokenResponse.requestUrl, tokenResponse.response);
                        }

                        Entity entity = _entityFactory.getOrCreateEntity(desc);
                        entity.persist();

                        /*
                         * If we don't have an existing unversioned reference
                         * but the object we received in the response is not
                         * versioned, let's create an unversioned reference to
                         * serve as 'latest.'
                         */

                        @SuppressWarnings("unchecked")
                        UnversionedReference<Entity> reference = (UnversionedReference<Entity>) UnversionedReference.getDao().queryForId(_entity.getEntityId());

                        // A reference is created only when none exists yet and the new entity is
                        // unversioned. For a versioned entity that has no reference, nothing is
                        // marked as latest.
                        if (reference == null && !entity.isVersioned()) {
                            reference = _entityFactory.getOrCreateUnversionedReference(_entity.getEntityId(), _entity);
                        }

                        if (reference != null) {
                            reference.setLatest(entity);
                        }
                    } else {
                        // For the same entity, the descriptor is merged into the existing object,
                        // passing the inherited _key and this operation, and the object is then
                        // saved.
                        _entity.updateWith(_key, this, desc, false);
                        _entity.persist();
                    }
                }
            }
        } finally {
            if (body != null) {
                body.close();
            }
        }
        DpsLog.i(DpsLogCategory.PERFORMANCE, "Refresh Done: %s", DpsLog.getName(_entity));
        DpsLog.i(DpsLogCategory.CONTENT_UPDATE, "Refresh Done: %s", DpsLog.getName(_entity));
    }

    /**
     * Sends an UpdateError client event that carries the HTTP status code as text and the response
     * summary. It then builds the exception with the same message, the request URL and the status;
     * the callers throw the returned value.
     */
    private DistributionException createDistributionException(String requestUrl, Response response) {
        String errorMessage = "Invalid EDS response: " + response.toString();
        LoggingService.ClientEventPayload clientEventPayload = new LoggingService.ClientEventPayload();
        clientEventPayload.httpStatusCode = Integer.toString(response.code());
        clientEventPayload.message = errorMessage;

        _loggingService.createLogBuilder().setEntityId(_entity.getId()).setClientEvent(LoggingService.ClientEvent.UpdateError)
            .setClientEventErrorType(LoggingService.ClientEventErrorType.unexpectedResponse).setPayload(clientEventPayload).send();
        return new DistributionException(ViewerExceptionCode.BAD_RESPONSE, errorMessage, null, requestUrl, response.code());
    }

    /**
     * Hook called after the descriptor is parsed and before saving; the base version does nothing.
     */
    protected void processDependencies(EntityDescriptor newDesc) throws Throwable {
        // override me
    }

    @Override
    public String getThreadDescription() {
        return _entity.toString();
    }
}
