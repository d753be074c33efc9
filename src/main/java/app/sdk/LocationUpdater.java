/*
 * Runnable that registers location listeners for the GPS and network providers. It does this only
 * when fine or coarse location permission is held and the matching provider flag is set. Any
 * exception is reported, not thrown.
 */
package app.sdk;

import android.content.Context;
import android.location.LocationManager;

import com.sardine.ai.mdisdk.MobileIntelligence;

public final class LocationUpdater implements Runnable {
    public final boolean gpsEnabled;
    public final Context context;
    public final LocationManager locationManager;
    public final boolean networkEnabled;
    public final LocationProvider session;

    public LocationUpdater(LocationProvider session, Context context, boolean gpsEnabled, LocationManager locationManager, boolean networkEnabled) {
        this.session = session;
        this.context = context;
        this.gpsEnabled = gpsEnabled;
        this.locationManager = locationManager;
        this.networkEnabled = networkEnabled;
    }

    @Override
    public final void run() {
        try {
            startLocationUpdates();
        } catch (Exception e) {
            MobileIntelligence.reportError(e);
        }
    }

    public final void startLocationUpdates() {
        // Either fine or coarse location permission is required
        if (!PhoneNumber.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION") && !PhoneNumber.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")) {
            return;
        }

        if (gpsEnabled) {
            // Requests updates with a minimum interval of 1 ms and a minimum distance of 1 metre.
            locationManager.requestLocationUpdates("gps", 1, 1, new LocationUpdateListener2(this));
        }
        if (networkEnabled) {
            // The network provider gets its own listener class, separate from the GPS one.
            locationManager.requestLocationUpdates("network", 1, 1, new LocationUpdateListener(this));
        }
    }

}
