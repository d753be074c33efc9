/*
 * Callback that hands each Status received through l3 to the wrapped slc callback's f method
 * unchanged.
 */
package app.sdk;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class StatusResultCallback extends glc {
    public final slc callback;

    public StatusResultCallback(slc callback) {
        this.callback = callback;
    }

    @Override
    public final void l3(Status status) throws RemoteException {
        this.callback.f(status);
    }
}
