/*
 * Listens for a location fix and records it for the device data session. The fix is kept on the
 * session and copied into a JSON object as string latitude, longitude and accuracy. The listener
 * then unregisters itself, stores the object in the session's flag map under networkLocation and
 * passes the whole map to the session callback. The provider and status callbacks do nothing.
 */
package app.sdk;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.sardine.ai.mdisdk.MobileIntelligence;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationUpdateListener implements LocationListener
{
    public final LocationUpdater provider;

    public LocationUpdateListener(LocationUpdater provider)
    {
        this.provider = provider;
    }

    @Override
    public final void onLocationChanged(Location latestLocation)
    {
        LocationUpdater provider = this.provider;
        // The raw fix is stored before the JSON is built, even when it is null.
        provider.session.lastLocation = latestLocation;

        JSONObject gpsData = new JSONObject();
        try
        {
            if (latestLocation != null)
            {
                gpsData.put("latitude", String.valueOf(latestLocation.getLatitude()));
                gpsData.put("longitude", String.valueOf(latestLocation.getLongitude()));
                gpsData.put("accuracy", String.valueOf(latestLocation.getAccuracy()));
            }
            else
            {
                // A null fix still yields all three keys, as empty strings, so the object keeps
                // the same shape.
                gpsData.put("latitude", "");
                gpsData.put("longitude", "");
                gpsData.put("accuracy", "");
            }
            // Unregistering comes after the fields are put, so a JSONException skips this step.
            provider.locationManager.removeUpdates(this);
        }
        catch (JSONException e)
        {
            // JSON errors are only reported, so the flag map is still updated and the callback
            // still fires with whatever gpsData holds.
            MobileIntelligence.reportError(e);
        }

        ((HashMap) provider.session.sdFlags).put("networkLocation", gpsData);
        // The callback receives the full flag map, which now includes networkLocation.
        DeviceDataSession session = provider.session;
        ((DataCallback) session.callback).onDataReady((HashMap) session.sdFlags);
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
