/*
 * When run, builds an event from the stored JSON through JsonEvents and submits it on whatever
 * thread runs it.
 */
package app.sdk;

import org.json.JSONObject;

public final class JsonRunnable implements Runnable {

    public final JSONObject json;

    public JsonRunnable(JSONObject json) {
        this.json = json;
    }

    @Override
    public final void run() {
        JsonEvents.submit(JsonEvents.build(this.json, ""));
    }
}
