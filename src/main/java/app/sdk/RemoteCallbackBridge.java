/*
 * Forwards error info to a remote callback after converting it to its remote form. The two
 * constructors fill the fields differently: one stores an adapter, a callback and a listener, and
 * the other stores a new concurrent map and a class.
 */
package app.sdk;

import android.os.RemoteException;

import java.util.concurrent.ConcurrentHashMap;

public final class RemoteCallbackBridge implements AdErrorCallback {
    public final Object target;
    public final Object owner;
    public Object argument;

    public RemoteCallbackBridge(RemoteAdapter owner, RemoteCallback callback, RemoteListener listener) {
        this.owner = owner;
        this.target = callback;
        this.argument = listener;
    }

    public RemoteCallbackBridge(Class clazz) {
        this.target = new ConcurrentHashMap<>();
        this.owner = clazz;
    }

    @Override
    public final void onError(ErrorInfo error) {
        try {
            ((RemoteCallback) this.target).reportError(error.toRemote());
        } catch (RemoteException e) {
            DebugLog.error("", e);
        }
    }

}
