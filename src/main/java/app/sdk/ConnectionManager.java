/*
 * Holds a process-wide ServiceConnector and a shared HandlerThread, both created lazily under one
 * static lock. Concrete connectors implement bindService. unbindService removes one callback from
 * a service key's bindings and, once none remain, posts a delayed handler message for that key.
 */
package app.sdk;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.Executor;

public abstract class ConnectionManager {
    public static ServiceConnector instance;
    public static final Object lock = new Object();
    public static HandlerThread handlerThread;

    public static ServiceConnector getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                // The application context and main looper are stored, not the caller's own
                // context.
                instance = new ServiceConnector(context.getApplicationContext(), context.getMainLooper());
            }
        }
        return instance;
    }

    public static HandlerThread getHandlerThread() {
        synchronized (lock) {
            HandlerThread handlerThread = ConnectionManager.handlerThread;
            if (handlerThread != null) {
                return handlerThread;
            }
            // Created and started only once; later calls return the same running thread.
            HandlerThread handlerThread2 = new HandlerThread("GoogleApiHandler", 9);
            ConnectionManager.handlerThread = handlerThread2;
            handlerThread2.start();
            return ConnectionManager.handlerThread;
        }
    }

    public abstract boolean bindService(ServiceKey serviceKey, ConnectionCallback connectionCallback, String str, Executor executor);

    public final void unbindService(String str, String str2, ConnectionCallback connectionCallback, boolean z) {
        ServiceKey serviceKey = new ServiceKey(z, str, str2);
        // Assumes the receiver is a ServiceConnector; any other subclass fails here with
        // ClassCastException.
        ServiceConnector serviceConnector = (ServiceConnector) this;
        // The connections map stays locked across the whole lookup, remove and schedule sequence,
        // so concurrent calls see a consistent set of bindings.
        synchronized (serviceConnector.connections) {
            ConnectionStatus connectionStatus = (ConnectionStatus) serviceConnector.connections.get(serviceKey);
            if (connectionStatus == null) {
                throw new IllegalStateException("Nonexistent connection status for service config: ".concat(serviceKey.toString()));
            }
            if (!connectionStatus.bindings.containsKey(connectionCallback)) {
                throw new IllegalStateException("Trying to unbind a GmsServiceConnection  that was not bound before.  config=".concat(serviceKey.toString()));
            }
            connectionStatus.bindings.remove(connectionCallback);
            // Only removal of the last binding posts message 0 with the key, delayed by
            // bindTimeoutMs; while any binding remains, nothing is scheduled.
            if (connectionStatus.bindings.isEmpty()) {
                Message obtainMessage = serviceConnector.handler.obtainMessage(0, serviceKey);
                serviceConnector.handler.sendMessageDelayed(obtainMessage, serviceConnector.bindTimeoutMs);
            }
        }
    }
}
