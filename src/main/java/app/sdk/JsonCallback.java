/*
 * Callback that receives a JSONObject and returns nothing.
 */
package app.sdk;

import org.json.JSONObject;

public interface JsonCallback {
    void accept(JSONObject json);
}
