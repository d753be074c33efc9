/*
 * Task call that, when its scheduler executes it, registers a listener with the scheduler's
 * location client and records its client holder under the holder's listener key. Completion goes
 * through a callback built from this call's task source; onResult does nothing.
 */
package app.sdk;

import android.os.RemoteException;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationRequestTask extends TaskCompletionCall {
    public final ClientHolder clientHolder;

    public LocationRequestTask(ClientHolder clientHolder, TaskCompletionSource source) {
        super(3, source);
        this.clientHolder = clientHolder;
    }

    @Override
    public final void onResult(ResultSource resultSource, boolean sucess) {
    }

    @Override
    public final boolean isAvailable(TaskScheduler scheduler) {
        // Availability is the registration's autoResolveMissingFeatures flag.
        return this.clientHolder.registration.autoResolveMissingFeatures;
    }

    @Override
    public final Feature[] getFeatures(TaskScheduler scheduler) {
        return this.clientHolder.registration.features;
    }

    @Override
    public final void doExecute(TaskScheduler scheduler) throws RemoteException {
        ListenerRegistration registration = this.clientHolder.registration;
        // These casts throw ClassCastException if the registration or the scheduler's client is of
        // another type.
        com.google.android.gms.location.a locationRegistration = (com.google.android.gms.location.a) registration;
        LocationClientImpl client = (LocationClientImpl) scheduler.client;
        FusedLocationProviderClient.a callback = new FusedLocationProviderClient.a(this.taskSource);
        LocationRequestSpec request = locationRegistration.e;
        ListenerHolder listenerHolder = locationRegistration.f;
        // Registering under the lock on the client's listener collection makes concurrent
        // registrations on one client run one at a time.
        synchronized (client.locationListeners) {
            client.locationListeners.register(request, listenerHolder, callback);
        }

        ListenerHolder.ListenerKey key = this.clientHolder.registration.listenerHolder.listenerKey;
        // With no listener key the registration still happens, but the holder is not recorded in
        // scheduler.listeners.
        if (key != null) {
            scheduler.listeners.put(key, this.clientHolder);
        }
    }
}
