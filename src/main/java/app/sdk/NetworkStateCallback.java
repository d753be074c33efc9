/*
 * Copies system network callbacks into the shared ConnectivityState flag: it is set when a network
 * becomes available and cleared when one is lost.
 */
package app.sdk;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    @Override  // android.net.ConnectivityManager$NetworkCallback
    public final void onAvailable(Network network) {
        // Writes lock on the ConnectivityState class, so readers that also synchronize on it see
        // the latest value.
        synchronized(ConnectivityState.class) {
            ConnectivityState.networkAvailable = true;
        }
    }

    @Override  // android.net.ConnectivityManager$NetworkCallback
    public final void onLost(Network network) {
        synchronized(ConnectivityState.class) {
            ConnectivityState.networkAvailable = false;
        }
    }
}
