/*
 * Reads a JSON permission response in one streaming pass with Jackson and turns it into
 * MasterAccount objects, each with its permissions and PreflightPublication list.
 * parsePermissionResponse opens the parser and hands it to _parsePermissionResponse, which walks
 * the masters array and calls _parsePermissions and _parsePublications for nested arrays.
 * _parsePublications in turn uses _parseLinks. Each helper starts on the opening token of its
 * structure and returns on the matching closing token, which lets the caller's loop continue.
 */
package nz.co.synenex.fomo.rotorua.utils;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;
import nz.co.synenex.fomo.rotorua.model.factory.EntityFactory;
import nz.co.synenex.fomo.rotorua.model.preflight.MasterAccount;
import nz.co.synenex.fomo.rotorua.model.preflight.PreflightPublication;

/**
 * Parser for the AMAS permission response.
 */
@Singleton
public class AmasParser {

	@Inject EntityFactory _entityFactory;
	@Inject JsonFactory _jsonFactory;

	@Inject
	public AmasParser() {
	}
	

	/**
	 * Parses the response obtained from an AMAS Permission request.
	 * @param response The response as an {@link InputStream}.
	 * @return A list of {@link MasterAccount} if the server could process the request
	 * successfully.
	 * @throws IOException In case of an error loading the response from the server or in case of a parsing error.
	 */
	public ArrayList<MasterAccount> parsePermissionResponse(InputStream response) throws IOException {
		JsonParser jp = null;
		ArrayList<MasterAccount> ret = null;
		try {

			jp = _jsonFactory.createParser(response);
			// Moves onto the root START_OBJECT, so the helper's first nextToken lands on the first
			// field name.
			jp.nextToken();
			ret = _parsePermissionResponse(jp);

			jp.close(); // ensure resources get cleaned up timely and properly
		} catch (JsonParseException e) {
			DpsLog.d(DpsLogCategory.PARSING, e);
			// Parse errors are rethrown as IOException so callers handle one exception type. The
			// message keeps the parser's text but not the original cause.
			throw new IOException("Json parsing error : " + e.getMessage());
		} finally {
			// Runs on every path, so the parser is closed even when parsing throws. jp is null
			// only if createParser itself failed, and errors from close are ignored.
			if (jp != null) {
				try {
					jp.close();
				} catch (IOException e) {
				}
			}
		}
		// This line is reached only when no exception was thrown, so callers always get a list,
		// possibly empty.
		return ret;
	}


	private ArrayList<MasterAccount> _parsePermissionResponse(JsonParser jp) throws IOException {
		ArrayList<MasterAccount> masters = new ArrayList<MasterAccount>();
		
		jp.nextToken(); // field name
		// Only the first field of the root object is checked, and if it is not masters the result
		// is an empty list. For example {"masters":[{"id":"a","title":"T"}]} gives one
		// MasterAccount with null permissions and publications.
		if("masters".equals(jp.getText())) { 
			jp.nextToken(); // token = [
			while(jp.nextToken() != JsonToken.END_ARRAY) {
				String id = null;
				String title = null;
				ArrayList<PreflightPublication> publications = null;
				ArrayList<String> permissions = null;
				
				// Each pass of the outer loop starts on a master's START_OBJECT, and this loop
				// stops on its END_OBJECT. Fields other than the four known ones are skipped whole
				// with skipChildren, so their nested values never reach the loop.
				while(jp.nextToken() != JsonToken.END_OBJECT) {
					JsonToken token = jp.getCurrentToken();
					if (token == JsonToken.FIELD_NAME) {
						String fieldname = jp.getCurrentName();
						jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY

						if("id".equals(fieldname)) {
							id = jp.getText();
						} else
						if("title".equals(fieldname)) {
							title = jp.getText();
						} else
						if("permissions".equals(fieldname)) {
							permissions = _parsePermissions(jp);
						} else
						if("publications".equals(fieldname)) {
							publications = _parsePublications(jp);
						} else {
							jp.skipChildren();
						}
					} else if (token == JsonToken.START_ARRAY) {
						// skipping
						jp.skipChildren();
					} else if (token == JsonToken.START_OBJECT) {
						// skipping
						jp.skipChildren();
					}
				}
				// Entries lacking an id or title are dropped without logging, while permissions
				// and publications may still be null.
				if(id != null && title != null) {
					masters.add(_entityFactory.createMasterAccount(id, title, permissions, publications));
				}
			}
		}
		return masters;
	}

	private ArrayList<PreflightPublication> _parsePublications(JsonParser jp) throws IOException {
		ArrayList<PreflightPublication> pubs = new ArrayList<PreflightPublication>();
		while(jp.nextToken() != JsonToken.END_ARRAY) {
			String id=null, title=null, name=null;
			ArrayList<String> permissions = null;
			Map<String, String> links = null;
			while(jp.nextToken() != JsonToken.END_OBJECT) {
				JsonToken token = jp.getCurrentToken();
				if (token == JsonToken.FIELD_NAME) {
					String fieldname = jp.getCurrentName();
					jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY

					if("id".equals(fieldname)) {
						id = jp.getText();
					} else
					if("title".equals(fieldname)) {
						title = jp.getText();
					} else
					if("name".equals(fieldname)) {
						name = jp.getText();
					} else
					if("permissions".equals(fieldname)) {
						permissions = _parsePermissions(jp);
					} else
					if("_links".equals(fieldname)) {
						links = _parseLinks(jp);
					} else {
						jp.skipChildren();
					}
				} else if (token == JsonToken.START_ARRAY) {
					// skipping
					jp.skipChildren();
				} else if (token == JsonToken.START_OBJECT) {
					// skipping
					jp.skipChildren();
				}
			}
			if(id != null && title != null) {
				// Only the href of the producer link is passed on; any other links are read and
				// discarded.
				pubs.add(_entityFactory.createPreflightPublication(id, title, name, links != null ? links.get("producer") : null, permissions));
			}
		}
		return pubs;
	}

	private Map<String, String> _parseLinks(JsonParser jp) throws IOException {
		Map<String, String> links = new HashMap<String, String>();
		while(jp.nextToken() != JsonToken.END_OBJECT) {
			String key = jp.getCurrentName();
			// Each link value is expected to be an object such as {"href":"u"}, giving
			// links.put("producer","u") for key producer. A key whose object has no href is left
			// out of the map.
			jp.nextToken(); // START_OBJECT
			String href = null;
			while(jp.nextToken() != JsonToken.END_OBJECT) {
				String fieldname = jp.getCurrentName();
				jp.nextToken(); // START_OBJECT/VALUE_STRING
				if("href".equals(fieldname)) {
					href = jp.getText();
				} else {
					jp.skipChildren();
				}
			}
			if(href!=null) {
				links.put(key, href);
			}
		}
		return links;
	}

	private ArrayList<String> _parsePermissions(JsonParser jp) throws IOException {
		ArrayList<String> permissions = new ArrayList<String>();
		while(jp.nextToken() != JsonToken.END_ARRAY) {
			JsonToken token = jp.getCurrentToken();
			// Non-string elements are ignored, so ["read",1,"write"] yields [read, write].
			if (token == JsonToken.VALUE_STRING) {
				permissions.add(jp.getValueAsString());
			}
		}
		
		return permissions;
	}
}
