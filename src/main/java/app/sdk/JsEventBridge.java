/*
 * Wraps a listener host so that listener registrations and scripts pass through to the delegate.
 * At the same time, it records each name and callback pair it registered. Outgoing messages go
 * through CoroutineLauncher with this bridge as the target. Map payloads are converted to JSON
 * before sending.
 */
package app.sdk;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsEventBridge implements MessageSink, ListenerHost {
    public final ListenerHost delegate;
    /**
     * SimpleEntry compares by both name and callback. A repeated registration is therefore stored
     * once, and removal drops only an entry whose name and callback are both equal.
     */
    public final HashSet<AbstractMap.SimpleEntry<String, EventCallback<? super ListenerHost>>> listeners;

    public JsEventBridge(WebViewListenerHost host) {
        this.delegate = host;
        this.listeners = new HashSet<>();
    }

    @Override
    public final void addListener(String str, EventCallback<? super ListenerHost> callback) {
        this.delegate.addListener(str, callback);
        this.listeners.add(new AbstractMap.SimpleEntry<>(str, callback));
    }

    @Override
    public final void removeListener(String str, EventCallback<? super ListenerHost> callback) {
        this.delegate.removeListener(str, callback);
        this.listeners.remove(new AbstractMap.SimpleEntry<>(str, callback));
    }

    @Override
    public final void sendJson(JSONObject jSONObject, String str) {
        CoroutineLauncher.postJson(this, str, jSONObject);
    }

    @Override
    public final void sendString(String str, String str2) {
        CoroutineLauncher.postString(this, str, str2);
    }

    @Override
    public final void sendJsonString(JSONObject jSONObject, String str) {
        // The JSON object is turned into text and sent through the string path instead of the JSON
        // path.
        CoroutineLauncher.postString(this, str, jSONObject.toString());
    }

    @Override
    public final void runScript(String str) {
        this.delegate.runScript(str);
    }

    @Override
    public final void sendMap(String str, Map map) {
        JSONObject jSONObject;
        // If the map cannot be converted, the problem is reported and nothing is sent.
        try {
            jSONObject = AppContainer.instance.utils.toJson(map);
        } catch (JSONException e) {
            AdLogger.report("Could not convert parameters to JSON.");
            return;
        }
        sendJson(jSONObject, str);
    }
}
