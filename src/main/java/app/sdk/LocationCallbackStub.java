/*
 * Dispatches incoming binder transactions for location callbacks. Code 1 carries a LocationResult
 * and code 2 a LocationAvailability; each is read from the parcel and delivered as an event to the
 * callback of the LocationCallbackImpl instance.
 */
package app.sdk;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract class LocationCallbackStub extends BinderInterfaceStub implements LocationCallbackBinder {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public LocationCallbackStub(String str) {
        super(str);
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel) throws RemoteException {
        // Returning true marks a code as handled, and any other code returns false without reading
        // the parcel. Both handled branches cast this to LocationCallbackImpl, so any other
        // subclass fails there with ClassCastException.
        if (i == 1) {
            LocationResult locationResult = ParcelUtils.readTyped(parcel, LocationResult.CREATOR);
            LocationCallbackImpl locationCallbackImpl = (LocationCallbackImpl) this;
            locationCallbackImpl.callback.deliver(new LocationResultEvent(locationResult));
            return true;
        } else if (i != 2) {
            return false;
        } else {
            LocationAvailability locationAvailability = ParcelUtils.readTyped(parcel, LocationAvailability.CREATOR);
            LocationCallbackImpl locationCallbackImpl2 = (LocationCallbackImpl) this;
            locationCallbackImpl2.callback.deliver(new LocationAvailabilityEvent(locationAvailability));
            return true;
        }
    }
}
