/*
 * Holds one analytics event's name, its JSON payload groups and a timestamp so the event can be
 * sent later as a Runnable. When run, it asks CrashGuard about the owning client's guard target
 * and, unless that reports blocked, passes every captured value to the client's sendEvent.
 */
package app.sdk;

import com.amplitude.api.AmplitudeClient;
import org.json.JSONObject;

public final class DeferredEventTask implements Runnable {
    public final JSONObject deviceData;
    public final JSONObject eventData;
    public final JSONObject extraData;
    /**
     * Always false, so events sent through this task never ask sendEvent to force delivery.
     */
    public final boolean force = false;
    public final AmplitudeClient owner;
    public final JSONObject sessionData;
    public final long timestamp;
    public final JSONObject userData;
    public final String name;

    public DeferredEventTask(AmplitudeClient analyticsServiceProvider, String name, JSONObject eventData, JSONObject userData, JSONObject deviceData, JSONObject sessionData, JSONObject extraData, long timestamp) {
        owner = analyticsServiceProvider;
        this.name = name;
        this.eventData = eventData;
        this.userData = userData;
        this.deviceData = deviceData;
        this.sessionData = sessionData;
        this.extraData = extraData;
        this.timestamp = timestamp;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A blocked guard makes run return without sending; the task keeps no record of the
        // skipped event.
        if (CrashGuard.isBlocked(this.owner.guardTarget)) {
            return;
        }
        AmplitudeClient analyticsServiceProvider = owner;
        analyticsServiceProvider.sendEvent(name, eventData, userData, deviceData, sessionData, extraData, timestamp, force);
    }
}
