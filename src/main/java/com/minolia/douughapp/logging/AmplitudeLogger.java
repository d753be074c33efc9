package com.minolia.douughapp.logging;

import kotlin.collections.CollectionsKt;
import java.util.Iterator;
import java.util.List;

import app.sdk.Identify;
import app.sdk.IllegalStateThrower;
import kotlin.jvm.internal.Intrinsics;
import app.sdk.KeyValuePair;
import kotlin.Lazy;
import app.sdk.LazyValue;
import app.sdk.ListUtils;
import app.sdk.PropertiesEvent;
import app.sdk.ResolvedService;
import app.sdk.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends PropertiesEvent events to the lazily held client; the client is resolved only when a
 * logging method first needs it.
 */
public final class AmplitudeLogger implements UserPropertyLogger {
    public final Lazy<ResolvedService> client;

    public AmplitudeLogger(LazyValue lazy) {
        this.client = lazy;
    }

    /**
     * Builds a JSONObject from KeyValuePair entries. Keys are cast to String, and a later pair
     * with the same key overwrites an earlier one. A List value is joined with commas, so
     * ["a","b"] becomes "a,b". An empty list gives an empty object.
     */
    public static JSONObject toJsonObject(List list) {
        try {
            JSONObject jSONObject = new JSONObject();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                KeyValuePair pair = (KeyValuePair) it.next();
                Object obj = pair.first;
                Object obj2 = pair.second;
                if (obj2 instanceof List) {
                    obj2 = CollectionsKt.joinToString$default((Iterable) obj2, ",", null, null, 0, null, null, 62, null);
                }
                jSONObject.put((String) obj, obj2);
            }
            return jSONObject;
        } catch (JSONException e) {
            // JSONException is a checked exception, so it is rethrown unchecked and callers need
            // not declare it.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void setUserPropertyValue(Object obj, String str) {
        UserPropertyLogger.DefaultImpls.setUserPropertyValue(this, str, obj);
    }

    @Override
    public final void logEvent(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // This cast only succeeds for events that accepts() returned true for.
        PropertiesEvent propertiesEvent = (PropertiesEvent) event;
        ResolvedService value = this.client.getValue();
        String eventType = propertiesEvent.name;
        JSONObject properties = toJsonObject(propertiesEvent.properties);
        long currentTimeMillis = System.currentTimeMillis();
        // A blank event name is reported as an error and the event is dropped.
        if (StringUtils.isNullOrBlank(eventType)) {
            ResolvedService.logger.error("mdi.sdk.df", "Argument eventType cannot be null or blank in logEvent()");
        } else if (value.checkInitialized("logEvent()")) {
            value.logEventInternal(eventType, properties, null, currentTimeMillis);
        }
    }

    @Override
    public final boolean accepts(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return event instanceof PropertiesEvent;
    }

    @Override
    public final void setUserProperty(Object obj, String str) {
        Intrinsics.checkNotNullParameter(obj, "value");
        ResolvedService value = this.client.getValue();
        JSONObject properties = toJsonObject(IllegalStateThrower.listOf(new KeyValuePair<>(str, obj)));
        // Skips identify when nothing was converted or the client is not initialized.
        if (properties.length() != 0 && value.checkInitialized("setUserProperties")) {
            JSONObject truncated = ResolvedService.truncate(properties);
            // Truncation can leave the object empty; this check avoids sending an empty Identify.
            if (truncated.length() != 0) {
                Identify identify = new Identify();
                Iterator<String> keys = truncated.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    try {
                        identify.addOperation(truncated.get(key), "$set", key);
                    } catch (JSONException e) {
                        // A key that fails is logged and skipped, and the remaining keys are still
                        // set.
                        ResolvedService.logger.error("mdi.sdk.df", e.toString());
                    }
                }
                value.identify(identify);
            }
        }
    }

    @Override
    public final void incrementUserProperty(float f, String str) {
        // Unlike setUserProperty, this has no initialization check.
        ResolvedService value = this.client.getValue();
        Identify identify = new Identify();
        identify.addOperation(f, "$add", str);
        value.identify(identify);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
