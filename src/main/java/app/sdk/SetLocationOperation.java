/*
 * An ApiOperation that sends one fixed Location to the location service through the client's
 * binder, then sets a status result.
 */
package app.sdk;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class SetLocationOperation extends ApiOperation {
    public final Location location;

    public SetLocationOperation(ApiClient apiClient, Location location) {
        super(apiClient);
        this.location = location;
    }

    @Override
    public final void doExecute(ServiceApi.Client apiClient) throws RemoteException {
        // The client must be a LocationClientImpl, or the cast throws ClassCastException.
        LocationServiceBinder client = ((LocationClientImpl) apiClient).locationHelper.binder;
        // The result is set only if checkConnected and setLocation both return; a RemoteException
        // propagates with no result set.
        client.checkConnected();
        client.getService().setLocation(this.location);
        setResult(Status.f);
    }
}
