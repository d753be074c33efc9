/*
 * Client call that registers a location listener when executed. It wraps the listener in a holder
 * bound to a looper, wraps itself in a status callback adapter, and hands both, with the request,
 * to the location client's updates manager.
 */
package app.sdk;

import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

public final class LocationUpdatesCall extends ClientCall {
    public final LocationRequest locationRequest;
    public final LocationUpdateListener locationCallback;
    public final Looper looper;

    public LocationUpdatesCall(ApiClient client, LocationRequest request, LocationUpdateListener locationCallback, Looper looper) {
        super(client);
        this.locationRequest = request;
        this.locationCallback = locationCallback;
        this.looper = looper;
    }

    @Override
    public final void execute(ApiSpec.Client client) throws RemoteException {
        LocationClientImpl locationClient = (LocationClientImpl) client;
        StatusResultCallbackAdapter callbackAdapter = new StatusResultCallbackAdapter(this);

        Looper looper = this.looper;
        if (looper == null) {
            // When no looper was supplied, the holder uses the one returned by
            // CommonUtils.currentLooper.
            looper = CommonUtils.currentLooper();
        }
        String simpleName = LocationUpdateListener.class.getSimpleName();
        ListenerHolder removalHolder = ListenerHolders.createListenerHolder(looper, this.locationCallback, simpleName);

        LocationRequest locationRequest = this.locationRequest;
        // Registration holds the updates manager's lock, which serializes it with any other code
        // that synchronizes on the same manager.
        synchronized (locationClient.updatesManager) {
            locationClient.updatesManager.requestLocationUpdates(locationRequest, removalHolder, callbackAdapter);
        }
    }
}
