package nz.co.synenex.fomo.rotorua.operation.update;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.ViewerExceptionCode;
import nz.co.synenex.fomo.rotorua.configuration.SettingsService;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;
import nz.co.synenex.fomo.rotorua.entitlement.EntitlementHelper;
import nz.co.synenex.fomo.rotorua.model.Collection;
import nz.co.synenex.fomo.rotorua.model.SharedResource;
import nz.co.synenex.fomo.rotorua.model.joins.UnversionedReference;
import nz.co.synenex.fomo.rotorua.operation.Operation;
import nz.co.synenex.fomo.rotorua.operation.exceptions.DistributionException;

import okhttp3.ResponseBody;

/**
 * Checks to see if newer shared resource versions are available.
 */
public class SharedResourceUpdateCheckOperation extends Operation
{
	@Inject
	SettingsService _settingsService;
	@Inject
	EntitlementHelper _entitlementHelper;

	private final UnversionedReference<SharedResource> _reference;
	// the collection this resource belongs to, used for the entitled request
	private final Collection _parentCollection;

	/**
	 * The parent collection is passed with the request so it can be made with entitlement.
	 */
	public SharedResourceUpdateCheckOperation(
			UnversionedReference<SharedResource> reference, Collection parentCollection)
	{
		super(true);
		_reference = reference;
		_parentCollection = parentCollection;
	}

	@Override
	public void doWork() throws IOException, DistributionException,
			SQLException
	{
		// if an auto update is already flagged for this shared resource,
		// no need to make an update request.
		if (!_reference.shouldTryAutoUpdate())
		{
			// Compares against the latest version rather than current, so an update already
			// downloaded is not flagged again.
			SharedResource latest = _reference.getLatest();
			String lastModified = latest.getLastModified();

			if (lastModified == null)
			{
				// without a last modified date there is nothing to compare
				// against, so flag the resource for update
				DpsLog.d(DpsLogCategory.SHARED_RESOURCE,
						"Shared resource is missing a last modified date. Needs update. %s",
						_reference.getEntityId());
				_reference.setTryAutoUpdate(true);
				_reference.persist();
			}
			else
			{
				String latestVersionHref = latest.getLatestVersionHref();
				
				if (latestVersionHref == null)
				{
					// this means the shared resource is an old type that is
					// missing the latest rel link.
					// we can not do update checks for it
					DpsLog.v(DpsLogCategory.SHARED_RESOURCE,
							"Shared resource is a legacy type that is missing a latest link. No update necessary. %s",
							_reference.getEntityId());
				}
				else
				{					
					String url = _settingsService
							.createDeliveryUrl(latestVersionHref);
					Map<String, String> additionalHeaders = new HashMap<String, String>();
					// Makes this a conditional GET: 304 means unchanged since lastModified, and
					// 200 means a newer version exists. The value is sent as stored.
					additionalHeaders.put("If-Modified-Since", lastModified);
					EntitlementHelper.TokenResponse tokenResponse = _entitlementHelper.performBasicHttpRequest(
							url, latest, _parentCollection,
							additionalHeaders);

					try
					{
						int code = tokenResponse.response.code();

						if (code == HttpURLConnection.HTTP_OK)
						{
							DpsLog.v(
									DpsLogCategory.SHARED_RESOURCE,
									"Old version's modified date is %s. Update is available for %s",
									lastModified, latest.getSelfHref());
							_reference.setTryAutoUpdate(true);
						}
						else if (code == HttpURLConnection.HTTP_NOT_MODIFIED)
						{
							DpsLog.v(
									DpsLogCategory.SHARED_RESOURCE,
									"Most recent version's modified date is %s. Update is not available for %s",
									lastModified, latest.getSelfHref());
							_reference.setTryAutoUpdate(false);
						}
						else
						{
							// Any other status throws, which skips persist, so the stored
							// auto-update flag keeps its previous value.
							throw new DistributionException(
									ViewerExceptionCode.BAD_RESPONSE,
									"Invalid response", null,
									tokenResponse.requestUrl, code);
						}

						// Persisted only after a 200 or 304 set the flag.
						_reference.persist();
					}
					finally
					{
						// The body is closed even when persist or the status check throws.
						ResponseBody body = tokenResponse.response.body();
						if (body != null)
						{
							body.close();
						}
					}
				}
			}
		}
	}
}
