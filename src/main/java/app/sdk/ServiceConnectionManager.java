/*
 * Tracks service connections keyed by n7h config, with one w9h record per config that collects
 * every connection registered for it. d does all its work while holding the connections lock. A
 * new config gets a fresh record, on which record.a is called with the tag and executor. An
 * existing config reuses its record and first removes any handler message 0 queued for that
 * config. The handler runs on the supplied looper with an xch callback bound to this manager.
 */
package app.sdk;

import android.content.Context;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class ServiceConnectionManager extends qc4 {

    /**
     * d synchronizes on this map itself for every lookup and change.
     */
    @GuardedBy("connectionStatus")
    public final HashMap<n7h, w9h> connections = new HashMap<>();
    public final Context context;
    public volatile usg handler;
    public final xj1 availability;
    public final long bindTimeoutMs;
    public final long unbindDelayMs;
    public volatile Executor defaultExecutor;

    public ServiceConnectionManager(Context context, Looper looper) {
        xch callback = new xch(this);
        this.context = context.getApplicationContext();
        usg handler = new usg(looper, callback);
        Looper.getMainLooper();
        this.handler = handler;
        this.availability = xj1.b();
        // 5000 ms is 5 seconds and 300000 ms is 5 minutes.
        this.bindTimeoutMs = 5000L;
        this.unbindDelayMs = 300000L;
        this.defaultExecutor = null;
    }

    @Override
    public final boolean d(n7h config, mdf connection, String str, Executor executor) {
        boolean result;
        synchronized (this.connections) {
            // A null executor falls back to defaultExecutor, which the constructor sets to null.
            Executor executor2 = executor == null ? this.defaultExecutor : executor;
            w9h record = this.connections.get(config);

            if (record == null) {
                record = new w9h(this, config);
                record.a.put(connection, connection);
                record.a(str, executor2);
                this.connections.put(config, record);
            } else {
                this.handler.removeMessages(0, config);
                // Registering the same connection twice for one config throws
                // IllegalStateException.
                if (record.a.containsKey(connection)) {
                    throw new IllegalStateException(
                            "Trying to bind a GmsServiceConnection that was already connected before.  config="
                                    .concat(config.toString()));
                }

                record.a.put(connection, connection);
                // Record state b decides the catch-up. With 1, the new connection gets
                // onServiceConnected right away with the record's stored f and d. With 2, record.a
                // runs again. Any other value only adds the connection.
                int i = record.b;
                if (i == 1) {
                    connection.onServiceConnected(record.f, record.d);
                } else if (i == 2) {
                    record.a(str, executor2);
                }
            }
            // The returned value is the record's c flag, read before the lock is released.
            result = record.c;
        }

        return result;
    }
}
