/*
 * Client side of a connection to a remote ad request service. shutdown marks the client stopped
 * under lock, cancels adService while it is active or pending, and flushes binder commands. A
 * disconnect completes streamResult with an error. A connection failure is only logged.
 */
package app.sdk;

import android.os.Binder;

import java.io.InputStream;

public abstract class RemoteAdRequestClient implements ServiceConnector.ConnectionListener, ServiceConnector.ConnectionErrorListener {
    public AdService adService;
    public boolean connected = false;
    public final ResultStream<InputStream> streamResult = new ResultStream<>();
    public final Object lock = new Object();
    public boolean stopped = false;
    public RemoteService service;

    public final void shutdown() {
        synchronized (this.lock) {
            this.stopped = true;
            // adService must be set before shutdown is called, since it is dereferenced here
            // without a check.
            if (this.adService.isActive() || this.adService.isPending()) {
                this.adService.cancel();
            }
            // Pushes binder commands queued by this thread out to the kernel right away.
            Binder.flushPendingCommands();
        }
    }

    @Override
    public void onDisconnected(ParcelableRecord result) {
        AdLogger.warn("Disconnected from remote ad request service.");
        // Anyone waiting on streamResult receives ErrorResult(1) instead of an InputStream.
        this.streamResult.complete(new ErrorResult(1));
    }

    @Override
    public final void onConnectionFailed(int i) {
        // Only logs; streamResult is not completed on this path.
        AdLogger.warn("Cannot connect to remote service, fallback to local instance.");
    }
}
