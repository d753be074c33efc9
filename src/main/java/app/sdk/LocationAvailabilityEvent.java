/*
 * Holds one LocationAvailability and passes it to a listener that arrives as Object; the listener
 * must be a LocationListener or the cast throws. A failed delivery does nothing.
 */
package app.sdk;

import com.google.android.gms.location.LocationAvailability;

public final class LocationAvailabilityEvent implements ListenerHolder.Notifier {
    public final LocationAvailability locationAvailability;

    public LocationAvailabilityEvent(LocationAvailability locationAvailability) {
        this.locationAvailability = locationAvailability;
    }

    @Override
    public final void notifyListener(Object obj) {
        ((LocationListener) obj).onLocationAvailability(this.locationAvailability);
    }

    @Override
    public final void onNotifyListenerFailed() {
    }
}
