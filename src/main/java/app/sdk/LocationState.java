/*
 * Holds a context, a LocationManager and one mutable Snapshot of GPS state. Each instance creates
 * its snapshot once, and the snapshot's fields start at false and 0 until written.
 */
package app.sdk;

import android.content.Context;
import android.location.LocationManager;

public final class LocationState {
    public static LocationState instance;
    public final Context context;
    public final Snapshot locationStateSnapshot = new Snapshot();
    public final LocationManager locationManager;

    public static final class Snapshot {
        public boolean gpsEnabled;
        public long lastUpdateTimeMs;
    }

    public LocationState(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }
}
