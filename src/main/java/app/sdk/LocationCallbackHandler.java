/*
 * Handles calls made on a dynamic proxy that stands in for a task-completion listener. When
 * "onComplete" arrives with a task, it fetches the result through reflection and stores it as the
 * provider's location. It then writes latitude, longitude and accuracy as strings into the shared
 * state map under "location" and hands that map to the listener. Errors are reported, not thrown,
 * and every call returns null.
 */
package app.sdk;

import android.location.Location;

import com.google.android.gms.tasks.Task;
import com.sardine.ai.mdisdk.MobileIntelligence;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationCallbackHandler implements InvocationHandler {
    public final LocationProvider state;

    public LocationCallbackHandler(LocationProvider state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        LocationProvider locationProvider = state;

        // Calls without arguments do nothing and return null.
        if (args != null) {
            try {
                if (method.getName().equals("onComplete")) {
                    // getResult is looked up reflectively on Task and applied to the first
                    // argument.
                    Method getResultMethod = Task.class.getMethod("getResult");
                    Object taskResult = args[0];

                    if (taskResult != null) {
                        Location location = (Location) getResultMethod.invoke(taskResult);
                        // The location is stored even when it is null.
                        locationProvider.context = location;
                        JSONObject locationJson = new JSONObject();

                        try {
                            if (location != null) {
                                locationJson.put("latitude", String.valueOf(location.getLatitude()));
                                locationJson.put("longitude", String.valueOf(location.getLongitude()));
                                locationJson.put("accuracy", String.valueOf(location.getAccuracy()));
                            } else {
                                // A null location still produces a "location" entry, with empty
                                // strings, so the listener always receives that key.
                                locationJson.put("latitude", "");
                                locationJson.put("longitude", "");
                                locationJson.put("accuracy", "");
                            }
                        } catch (JSONException e) {
                            // A JSON error is reported, but the map is still updated and the
                            // listener is still notified.
                            MobileIntelligence.reportError(e);
                        }

                        ((HashMap) locationProvider.state).put("location", locationJson);
                        ((LocationResultCallback) locationProvider.listener).onLocationResult((HashMap) locationProvider.state);
                    }
                }
            } catch (Exception e) {
                // Covers reflection failures and failed casts, so no exception reaches the proxy
                // caller.
                MobileIntelligence.reportError(e);
            }
        }

        return null;
    }
}
