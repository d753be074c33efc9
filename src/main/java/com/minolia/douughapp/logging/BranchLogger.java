package com.minolia.douughapp.logging;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import app.sdk.AdConfigOwner;
import app.sdk.BranchEvent;
import app.sdk.BranchEventRequest;
import app.sdk.BranchInitCallback;
import app.sdk.BranchLog;
import app.sdk.BranchRequest;
import app.sdk.BranchSetup;
import app.sdk.BranchUtils;
import app.sdk.EnumOrdinals;
import app.sdk.EventNames;
import app.sdk.InitListener;
import app.sdk.InitRequest;
import app.sdk.LogoutRequest;
import app.sdk.NoOpCallback;
import app.sdk.RequestQueue;
import app.sdk.RequestTypes;
import app.sdk.TrackingExemptRequest;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

/**
 * Puts BranchEvent names on the shared Branch request queue. User properties and increments are
 * ignored.
 */
public final class BranchLogger implements UserPropertyLogger {
    public final Context context;
    public boolean sessionStarted;

    public BranchLogger(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Locking on the class means only the first logger constructed sets up the shared
        // instance; later ones reuse it.
        synchronized (AdConfigOwner.class) {
            if (AdConfigOwner.instance == null) {
                if (BranchUtils.isLoggingEnabled(context)) {
                    String message = AdConfigOwner.startupMessage;
                    if (!TextUtils.isEmpty(message)) {
                        Log.i("BranchSDK", message);
                    }
                    BranchLog.loggingEnabled = true;
                }
                boolean deferInit = BranchUtils.isDeferInitForPluginRuntime(context);
                BranchLog.debug("deferInitForPluginRuntime " + deferInit);
                AdConfigOwner.deferInitForPluginRuntime = deferInit;
                // The flag is only ever set here, never cleared, so an earlier true value
                // survives.
                if (deferInit) {
                    AdConfigOwner.initDeferred = deferInit;
                }
                BranchUtils.config = BranchUtils.readConfig(context);
                AdConfigOwner.instance = AdConfigOwner.createInstance(context, BranchUtils.readBranchKey(context));
                BranchSetup.configure(AdConfigOwner.instance, context);
            }
        }
    }

    @Override
    public final void setUserPropertyValue(Object obj, String str) {
        UserPropertyLogger.DefaultImpls.setUserPropertyValue(this, str, obj);
    }

    @Override
    public final void logEvent(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        String name = ((BranchEvent) event).name;
        HashMap map = new HashMap<>();
        JSONObject properties = new JSONObject();
        JSONObject customData = new JSONObject();
        // Matches the name against the standard event names to pick the request type.
        int[] eventOrdinals = EnumOrdinals.of(24);
        boolean isStandardEvent = false;
        for (int ordinal : eventOrdinals) {
            if (name.equals(EventNames.nameOf(ordinal))) {
                isStandardEvent = true;
                break;
            }
        }
        ArrayList list = new ArrayList<>();
        Context context = this.context;
        // Standard events and custom events use different request types
        int requestType = isStandardEvent ? 9 : 10;
        // With no shared instance the event is silently dropped.
        if (AdConfigOwner.getInstance() != null) {
            AdConfigOwner branch = AdConfigOwner.getInstance();
            BranchRequest request = new BranchEventRequest(context, requestType, name, map, properties, customData, list);
            BranchLog.debug("handleNewRequest " + request);
            // While tracking is disabled, requests that are not exempt are logged and discarded.
            if (branch.trackingController.trackingDisabled && !(request instanceof TrackingExemptRequest)) {
                BranchLog.debug("Requested operation cannot be completed since tracking is disabled [" + RequestTypes.nameOf(requestType) + "]");
            } else {
                // Before initialisation, a request is locked with SDK_INIT_WAIT_LOCK so it waits
                // in the queue until a session exists.
                if (branch.initState != AdConfigOwner.SessionState.INITIALISED) {
                    boolean isInitRequest = request instanceof InitRequest;
                    if (!isInitRequest) {
                        // A logout before initialisation is dropped rather than queued.
                        if (request instanceof LogoutRequest) {
                            BranchLog.debug("Branch is not initialized, cannot logout");
                            return;
                        }
                        if (!isInitRequest && !(request instanceof TrackingExemptRequest)) {
                            BranchLog.debug("handleNewRequest " + request + " needs a session");
                            BranchRequest.LockType lock = BranchRequest.LockType.SDK_INIT_WAIT_LOCK;
                            request.locks.add(lock);
                        }
                    }
                }
                RequestQueue queue = branch.requestQueue;
                synchronized (RequestQueue.LOCK) {
                    queue.queue.add(request);
                    // The queue is capped at 25. When it reaches that size, the entry at index 1
                    // is removed and the head stays, so 24 entries plus a new one go to 25 and
                    // then back to 24.
                    if (queue.size() >= 25) {
                        queue.queue.remove(1);
                    }
                    queue.persist();
                }
                request.queueTime = System.currentTimeMillis();
                branch.processNext();
            }
        }
    }

    @Override
    public final boolean accepts(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return event instanceof BranchEvent;
    }

    @Override
    public final void setUserProperty(Object obj, String str) {
        Intrinsics.checkNotNullParameter(obj, "value");
    }

    @Override
    public final void incrementUserProperty(float f, String str) {
    }

    /**
     * The first call starts a session with the intent's data and an init callback. Later calls
     * force a restart with a no-op callback and no intent data. sessionStarted is set only after
     * start() returns.
     */
    public final void startSession(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (this.sessionStarted) {
            AdConfigOwner.Builder builder = AdConfigOwner.builderFor(activity);
            builder.listener = new NoOpCallback();
            builder.force = true;
            builder.start();
            return;
        }
        AdConfigOwner.Builder builder = AdConfigOwner.builderFor(activity);
        builder.listener = new BranchInitCallback(new InitListener(0));
        builder.data = activity.getIntent().getData();
        builder.start();
        this.sessionStarted = true;
    }
}
