/*
 * Uses one shared instance to write a fixed container_version number into the sdk_env object of a
 * JSON payload.
 */
package app.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public final class ContainerVersionInjector implements JsonEnricher {
    public static final ContainerVersionInjector INSTANCE = new ContainerVersionInjector();

    @Override // app.sdk.JsonEnricher
    public final void accept(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        try {
            // If the payload has no sdk_env object, getJSONObject throws and the exception is
            // dropped, so the payload stays unchanged.
            jSONObject.getJSONObject("sdk_env").put("container_version", 12451000);
        } catch (JSONException unused) {
        }
    }
}
