/*
 * Checks whether the entity held by an unversioned reference has a newer version and adopts it.
 * doWork asks getLatestVersion for the newest descriptor, which resolves an href, makes a metadata
 * request through the entitlement helper, then parses the body and the edge-auth headers. If the
 * descriptor is the same as the cached one, only the token is refreshed. If it is not even
 * similar, processDependencies runs for unseen entities, and the factory's entity becomes the
 * reference's latest. The injected fields must be filled before doWork runs.
 */
package nz.co.synenex.fomo.rotorua.operation.update;

import com.google.common.base.Strings;

import java.io.IOException;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.ViewerExceptionCode;
import nz.co.synenex.fomo.rotorua.configuration.SettingsService;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;
import nz.co.synenex.fomo.rotorua.entitlement.EdgeAuthToken;
import nz.co.synenex.fomo.rotorua.entitlement.EntitlementHelper;
import nz.co.synenex.fomo.rotorua.model.Entity;
import nz.co.synenex.fomo.rotorua.model.enums.EntityType;
import nz.co.synenex.fomo.rotorua.model.factory.EntityFactory;
import nz.co.synenex.fomo.rotorua.model.joins.UnversionedReference;
import nz.co.synenex.fomo.rotorua.model.vo.EntityDescriptor;
import nz.co.synenex.fomo.rotorua.operation.Operation;
import nz.co.synenex.fomo.rotorua.operation.OperationProgress;
import nz.co.synenex.fomo.rotorua.operation.VersionedEntityMimeTypes;
import nz.co.synenex.fomo.rotorua.operation.exceptions.DistributionException;
import nz.co.synenex.fomo.rotorua.utils.EntityDeliveryServiceParser;
import nz.co.synenex.fomo.rotorua.utils.EntityDeliveryServiceParserException;
import nz.co.synenex.fomo.rotorua.utils.HttpUtils;

import okhttp3.ResponseBody;

public class EntityUpdateCheckOperation<T extends Entity> extends Operation<OperationProgress>
{
	@Inject
	HttpUtils _httpUtils;
	@Inject
	SettingsService _settingsService;
	@Inject
	EntityFactory _entityFactory;
	@Inject
	VersionedEntityMimeTypes _versionedMimeTypes;
	@Inject
	EntitlementHelper _entitlementHelper;
	@Inject
	EntityDeliveryServiceParser _entityParser;

	/**
	 * Supplies the cached entity and receives both the new latest entity and the completion flag.
	 */
	private UnversionedReference<T> _reference;

	/**
	 * Creates a new EntityUpdateCheckOperation.
	 * 
	 * @param entity
	 *            The reference to check for update.
	 */
	public EntityUpdateCheckOperation(UnversionedReference<T> entity)
	{
		super(true);
		_reference = entity;
		DpsLog.i(DpsLogCategory.CONTENT_UPDATE, "Update Initialized: %s",
				DpsLog.getName(_reference.getCurrent()));
	}

	@Override
	protected void doWork() throws Throwable
	{
		// The entity is read once here, so every comparison and log line in this run uses the same
		// snapshot.
		T current = _reference.getCurrent();
		DpsLog.i(DpsLogCategory.PERFORMANCE, "Update Requested: %s",
				DpsLog.getName(current));
		DpsLog.i(DpsLogCategory.CONTENT_UPDATE, "Update Requested: %s",
				DpsLog.getName(current));

		EntityDescriptor desc = getLatestVersion();
		DpsLog.i(DpsLogCategory.PERFORMANCE, "Update Response: %s",
				DpsLog.getName(current));
		DpsLog.i(DpsLogCategory.CONTENT_UPDATE, "Update Response: %s",
				DpsLog.getName(current));

		// Three outcomes: null skips to completion, same refreshes the token, and not similar
		// swaps in a new version. A descriptor that is similar but not the same leaves the entity
		// untouched.
		if (desc != null)
		{
			// compare versions to see if our cached version is exactly the same
			if (current.isSame(desc))
			{
				// if the descriptors are the same, it is acceptable to update
				// redundant fields in case they have changed
				current.setEdgeAuthToken(new EdgeAuthToken(desc.edgeAuthToken,
						desc.edgeAuthTokenTimestamp,
						desc.edgeAuthTokenDuration, desc.edgeAuthTokenScope));
				// Only the edge-auth token changed, so the existing entity is saved again rather
				// than replaced.
				current.backgroundPersist();
			}
			// otherwise, if the descriptors are not similar, take the new version
			else if (!(current.isSimilar(desc)))
			{
				// fetch dependencies of entities we have not seen before
				if (!_entityFactory.hasEntity(desc))
				{
					// Runs before getOrCreateEntity so that subclasses can load the related
					// entities first. It is skipped when the factory already holds this
					// descriptor.
					processDependencies(desc);
				}

				T entity = (T) _entityFactory.getOrCreateEntity(desc);
				entity.persist();
				_reference.setLatest(entity);
			}
		}

		// Reached only when no exception escapes, whether or not a newer version was taken.
		_reference.setUpdateCompleted();
		_reference.persist();
		DpsLog.i(DpsLogCategory.PERFORMANCE, "Update Done: %s",
				DpsLog.getName(current));
		DpsLog.i(DpsLogCategory.CONTENT_UPDATE, "Update Done: %s",
				DpsLog.getName(current));
	}

	protected EntityDescriptor getLatestVersion() throws IOException,
			EntityDeliveryServiceParserException, DistributionException
	{
		String latestVersionHref = _reference.getCurrent().getLatestVersionHref();

		// Falls back to building the href from the entity type, name and segment when the entity
		// carries no latest link.
		if (Strings.isNullOrEmpty(latestVersionHref))
		{
			latestVersionHref = _httpUtils.createGetEntityHref(
					EntityType.parse(_reference.getCurrent()),
					_reference.getCurrent().getName(), _settingsService
							.getSegmentName());
		}

		// Captured before the request, so that the token expiry is converted relative to the send
		// time.
		long requestTimestampMillis = System.currentTimeMillis();

		// build the delivery url and let the entitlement helper perform the
		// request
		String url = _settingsService.createDeliveryUrl(latestVersionHref);
		String mimeType = _versionedMimeTypes.getMimeType(_reference
				.getCurrent());

		EntitlementHelper.TokenResponse tokenResponse = _entitlementHelper.performMetadataHttpRequest(
				url, _reference.getCurrent(), mimeType);

		EntityDescriptor desc;

		// Taken outside the try so that the finally block can close it on both the error path and
		// the success path.
		ResponseBody body = tokenResponse.response.body();
		try
		{
			// on success, parse descriptor from response
			if (!tokenResponse.response.isSuccessful() || !_httpUtils.isContentTypeValid(
					tokenResponse.response, mimeType))
			{
				// Reached on a non-2xx status or an unexpected content type. It carries the
				// requested URL and the status code, and the body is still closed.
				throw new DistributionException(ViewerExceptionCode.BAD_RESPONSE,
						"Invalid EDS response", null, tokenResponse.requestUrl,
						tokenResponse.response.code());
			}

			desc = _reference.getCurrent().jsonToDescriptor(body.byteStream());
			desc.edgeAuthToken = tokenResponse.response
					.header("x-dps-edgeauth-token");
			String expiresAt = tokenResponse.response
					.header("x-dps-edgeauth-expires-at");
			// A missing header gives a null expiration. A numeric header such as "3600" becomes
			// 3600L, while a non-numeric one throws NumberFormatException.
			desc.edgeAuthTokenExpiration = expiresAt != null ? Long.valueOf(expiresAt) : null;
			desc.edgeAuthTokenScope = tokenResponse.response
					.header("x-dps-edgeauth-scope");

			// Uses the expiration, the request time and the server's Date header in milliseconds
			// to fill in the token's timestamp and duration.
			_entityParser.convertEdgeAuthTokenExpirationToTimestampAndDuration(
					desc, requestTimestampMillis, _httpUtils
							.getMillisecondsFromDateHeader(tokenResponse.response));
		}
		finally
		{
			if (body != null)
			{
				body.close();
			}
		}

		return desc;
	}

	/**
	 * A hook that does nothing by default. Subclasses override it to fetch the related entities of
	 * a version that has not been seen before.
	 */
	protected void processDependencies(EntityDescriptor newDesc)
			throws Throwable
	{
		// no dependencies by default
	}

	@Override
	public String getThreadDescription()
	{
		// Names the worker thread by the reference being checked.
		return _reference.toString();
	}
}
