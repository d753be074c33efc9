package com.minolia.douughapp.logging;

import kotlin.collections.CollectionsKt;
import java.util.Iterator;
import java.util.List;

import android.util.Log;

import com.amplitude.api.Identify;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.text.StringsKt;
import app.sdk.PropertiesEvent;
import com.amplitude.api.AmplitudeClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends PropertiesEvent events to the lazily held client; the client is resolved only when a
 * logging method first needs it.
 */
public final class AmplitudeLogger implements UserPropertyLogger {
    public final Lazy<AmplitudeClient> client;

    public AmplitudeLogger(Lazy<AmplitudeClient> client) {
        this.client = client;
    }

    /**
     * Builds a JSONObject from (key, value) pairs. Keys are cast to String, and a later pair
     * with the same key overwrites an earlier one. A List value is joined with commas, so
     * ["a","b"] becomes "a,b". An empty list gives an empty object.
     */
    public static JSONObject toJsonObject(List list) {
        try {
            JSONObject json = new JSONObject();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Pair pair = (Pair) it.next();
                Object key = pair.getFirst();
                Object value = pair.getSecond();
                if (value instanceof List) {
                    value = CollectionsKt.joinToString((Iterable) value, ",", "", "", -1, "...", null);
                }
                json.put((String) key, value);
            }
            return json;
        } catch (JSONException e) {
            // JSONException is a checked exception, so it is rethrown unchecked and callers need
            // not declare it.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void setUserPropertyValue(Object value, String key) {
        UserPropertyLogger.DefaultImpls.setUserPropertyValue(this, key, value);
    }

    @Override
    public final void logEvent(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // This cast only succeeds for events that accepts() returned true for.
        PropertiesEvent propertiesEvent = (PropertiesEvent) event;
        AmplitudeClient client = this.client.getValue();
        String eventType = propertiesEvent.name;
        JSONObject properties = toJsonObject(propertiesEvent.properties);
        long currentTimeMillis = System.currentTimeMillis();
        // A blank event name is reported as an error and the event is dropped.
        if (eventType == null || StringsKt.isBlank(eventType)) {
            Log.e("AmplitudeLogger", "Argument eventType cannot be null or blank in logEvent()");
        } else {
            client.logEvent(eventType, properties, null, currentTimeMillis, false);
        }
    }

    @Override
    public final boolean accepts(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return event instanceof PropertiesEvent;
    }

    @Override
    public final void setUserProperty(Object value, String key) {
        Intrinsics.checkNotNullParameter(value, "value");
        AmplitudeClient client = this.client.getValue();
        JSONObject properties = toJsonObject(CollectionsKt.listOf(new Pair<>(key, value)));
        // The client truncates the values and sets each key with one Identify ($set); nothing is
        // sent when nothing was converted.
        if (properties.length() != 0) {
            client.setUserProperties(properties);
        }
    }

    @Override
    public final void incrementUserProperty(float amount, String key) {
        AmplitudeClient client = this.client.getValue();
        Identify identify = new Identify();
        identify.add(key, amount);
        client.identify(identify);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
