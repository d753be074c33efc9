/*
 * Forwards each onEvent call across the binder as transaction code 1, using a data parcel from
 * obtainData.
 */
package app.sdk;

import android.os.IBinder;
import android.os.RemoteException;

public final class RemoteJarProxy extends ProxyBase implements JarEventListener {
    public RemoteJarProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }

    @Override
    public final void onEvent() throws RemoteException {
        sendTransaction(obtainData(), 1);
    }
}
