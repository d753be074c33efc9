/*
 * Bundles a scheduled executor, a location client service, a remote-signals task and a client
 * provider so they can be passed as one value. The constructor stores each argument unchanged in a
 * final field, without null checks.
 */
package app.sdk;

import java.util.concurrent.ScheduledExecutorService;

public final class ServiceDependencies {
    public final ScheduledExecutorService executor;
    public final ListeningExecutorService locationClient;
    public final RemoteSignalsClientTask orientationDelegate;
    public final Provider<ProvidedClient> fusedCallbackProvider;

    public ServiceDependencies(ScheduledExecutorService executor, LocationClient service, RemoteSignalsClientTask deviceOrientationClient, Provider fusedLocationCallback) {
        this.executor = executor;
        this.locationClient = service;
        this.orientationDelegate = deviceOrientationClient;
        this.fusedCallbackProvider = fusedLocationCallback;
    }
}
