/*
 * Reports client events by writing one warning line under the CONTENT_UPDATE category, and nowhere
 * but the log. Callers get a LogBuilder from createLogBuilder, chain its setters, then call
 * send().
 */
package nz.co.synenex.fomo.rotorua.logging;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;

/**
 * Reports client events (failed updates and downloads) to the app's log.
 */
@Singleton
public class LoggingService
{
	public enum ClientEvent
	{
		ArticleDownloadError, DynamicBannerDownloadError, EntitlementUpdateError, UpdateError
	}

	public enum ClientEventErrorType
	{
		unexpectedResponse
	}

	public static class ClientEventPayload
	{
		/**
		 * Kept as a string and printed as is after "HTTP ".
		 */
		public String httpStatusCode;
		public String message;
	}

	/** One client event, filled in by its setters and reported by send(). */
	public class LogBuilder
	{
		private String _entityId;
		private ClientEvent _clientEvent;
		private ClientEventErrorType _errorType;
		private ClientEventPayload _payload;
		private String _message;

		public LogBuilder setEntityId(String entityId)
		{
			_entityId = entityId;
			return this;
		}

		public LogBuilder setClientEvent(ClientEvent clientEvent)
		{
			_clientEvent = clientEvent;
			return this;
		}

		public LogBuilder setClientEventErrorType(ClientEventErrorType errorType)
		{
			_errorType = errorType;
			return this;
		}

		public LogBuilder setPayload(ClientEventPayload payload)
		{
			_payload = payload;
			return this;
		}

		public LogBuilder setMessage(String message)
		{
			_message = message;
			return this;
		}

		/**
		 * Unset fields print as "null", and an unset message as nothing. For example, event
		 * UpdateError, type unexpectedResponse, id "a1" and payload 404 / "Not Found" with no
		 * message log "Client event UpdateError (unexpectedResponse) for a1: HTTP 404 Not Found".
		 */
		public void send()
		{
			DpsLog.w(DpsLogCategory.CONTENT_UPDATE, "Client event %s (%s) for %s: %s%s", _clientEvent, _errorType,
					_entityId, _message != null ? _message : "",
					_payload != null ? "HTTP " + _payload.httpStatusCode + " " + _payload.message : "");
		}
	}

	@Inject
	public LoggingService()
	{
	}

	public LogBuilder createLogBuilder()
	{
		return new LogBuilder();
	}
}
