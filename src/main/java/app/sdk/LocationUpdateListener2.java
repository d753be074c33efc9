/*
 * Turns a location fix into a "gpsLocation" JSON entry in the shared session state map and hands
 * the whole map to the session's result callback. The fix is also stored on the session, and the
 * listener unregisters itself from the location manager once the JSON is built.
 */
package app.sdk;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.sardine.ai.mdisdk.MobileIntelligence;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationUpdateListener2 implements LocationListener {
    public final LocationUpdater locationState;

    public LocationUpdateListener2(LocationUpdater locationState) {
        this.locationState = locationState;
    }

    @Override
    public void onLocationChanged(final Location location) {
        LocationUpdater locationUpdater = this.locationState;
        locationUpdater.session.context = location;
        JSONObject gpsLocationObj = new JSONObject();
        try {
            // A null location still yields all three keys, each set to an empty string.
            if (location != null) {
                gpsLocationObj.put("latitude", String.valueOf(location.getLatitude()));
                gpsLocationObj.put("longitude", String.valueOf(location.getLongitude()));
                gpsLocationObj.put("accuracy", String.valueOf(location.getAccuracy()));
            } else {
                gpsLocationObj.put("latitude", "");
                gpsLocationObj.put("longitude", "");
                gpsLocationObj.put("accuracy", "");
            }
            // Removing this listener limits it to one fix per registration.
            locationUpdater.locationManager.removeUpdates(this);
        } catch (JSONException e) {
            // On a JSON error the possibly partial object is still stored and the callback still
            // runs.
            MobileIntelligence.reportError(e);
        }
        ((HashMap) locationUpdater.session.state).put("gpsLocation", gpsLocationObj);
        ((LocationResultCallback) locationUpdater.session.listener).onResult((HashMap) locationUpdater.session.state);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
