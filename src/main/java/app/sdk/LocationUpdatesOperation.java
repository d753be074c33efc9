/*
 * Queued location API call that, when executed against a client, registers the stored listener for
 * updates matching the stored request and reports the outcome through a status callback built
 * around this operation.
 */
package app.sdk;

import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

public final class LocationUpdatesOperation extends LocationApiMethod {
    public final LocationListener callback;
    public final LocationRequest locationRequest;
    public final Looper looper;

    public LocationUpdatesOperation(ApiClient apiClient, LocationRequest locationRequest2, LocationListener locationListener, Looper looper2) {
        super(apiClient);
        this.locationRequest = locationRequest2;
        this.callback = locationListener;
        this.looper = looper2;
    }

    @Override
    public final void doExecute(ServiceApi.Client client) throws RemoteException {
        LocationClientImpl locationClient = (LocationClientImpl) client;
        StatusResultCallbackAdapter statusResultCallbackAdapter = new StatusResultCallbackAdapter(this);
        LocationRequestInternal requestInternal = LocationRequestInternal.fromRequest(this.locationRequest);
        Looper looper = this.looper;
        // A null looper falls back to the current thread's looper, so a caller that supplies none
        // still gets a looper for the listener holder.
        if (looper == null) {
            looper = CommonUtils.currentLooper();
        }
        ListenerHolder listenerHolder = ListenerHolderFactory.create(looper, this.callback, LocationListener.class.getSimpleName());
        // Registration happens while holding the location manager's lock, so operations on the
        // same client register one at a time.
        synchronized (locationClient.locationManager) {
            locationClient.locationManager.requestLocationUpdates(requestInternal, listenerHolder, statusResultCallbackAdapter);
        }
    }
}
