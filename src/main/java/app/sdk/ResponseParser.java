/*
 * Turns a JSON object and its request context into a ParsedResponse, possibly throwing
 * JSONException.
 */
package app.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public interface ResponseParser {
    ParsedResponse parse(RequestContext context, JSONObject jSONObject) throws JSONException;
}
