/*
 * Tracks the current network type and notifies weakly held listeners when it changes. The
 * constructor registers a receiver for connectivity-change broadcasts and passes it this monitor.
 * setNetworkType updates the value under the lock and notifies listeners after releasing it.
 */
package app.sdk;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ConnectivityMonitor {

    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * A copy-on-write list lets notification iterate while stale entries are removed. Weak
     * references let listeners be garbage-collected without unregistering.
     */
    public final CopyOnWriteArrayList<WeakReference<NetworkTypeListener>> listeners = new CopyOnWriteArrayList<>();

    public final Object lock = new Object();

    public int networkType = 0;

    public static ConnectivityMonitor instance;

    public ConnectivityMonitor(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(new ConnectivityReceiver(this), intentFilter);
    }

    public static void setNetworkType(ConnectivityMonitor connectivityMonitor, int i) {
        synchronized (connectivityMonitor.lock) {
            // Returns early when the type is unchanged, so listeners hear only real changes; for
            // example, setting 1 twice notifies once.
            if (connectivityMonitor.networkType == i) {
                return;
            }
            connectivityMonitor.networkType = i;
        }
        // Listeners are called after the synchronized block ends, so listener code never runs
        // while holding the lock.
        Iterator<WeakReference<NetworkTypeListener>> it = connectivityMonitor.listeners.iterator();
        while (it.hasNext()) {
            WeakReference<NetworkTypeListener> weakReference = it.next();
            NetworkTypeListener listener = weakReference.get();
            if (listener != null) {
                listener.onNetworkTypeChanged(i);
            } else {
                // Drop listeners that have been garbage collected.
                connectivityMonitor.listeners.remove(weakReference);
            }
        }
    }

    public final int getNetworkType() {
        int i;
        synchronized (this.lock) {
            i = this.networkType;
        }
        return i;
    }
}
