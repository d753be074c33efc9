/*
 * Receives incoming binder calls as a BinderStubBase and ignores every callback except
 * setCallback. setCallback stores the status callback it is given. createRemoteCallback returns a
 * new RemoteCallbackImpl bound to this stub on each call.
 */
package app.sdk;

import android.os.RemoteException;

public final class ServiceBinderStub extends BinderStubBase {
    /**
     * Holds the callback set by the latest setCallback call, or null until one arrives.
     */
    public IStatusCallback callback;

    @Override
    public final RemoteCallback createRemoteCallback() throws RemoteException {
        // The new RemoteCallbackImpl gets this stub, so it can reach the stored callback.
        return new RemoteCallbackImpl(this);
    }

    /**
     * This method and the other on* handlers below accept their parcels and return without doing
     * anything, so these calls succeed and have no effect.
     */
    @Override
    public final void onCall(String className, NameParcel name, ArgParcel arg) throws RemoteException {
    }

    @Override
    public final void onConfig(ConfigParcel config) throws RemoteException {
    }

    @Override
    public final void onData(DataParcel data) throws RemoteException {
    }

    @Override
    public final void onEvent(EventParcel event) throws RemoteException {
    }

    @Override
    public final void onInfo(InfoParcel info) throws RemoteException {
    }

    @Override
    public final void onOptions(OptionsParcel options) throws RemoteException {
    }

    @Override
    public final void onRequest(RequestParcel request, ViewSize size) throws RemoteException {
    }

    @Override
    public final void onResult(ResultParcel result) throws RemoteException {
    }

    @Override
    public final void onSearchConfig(ParcelableSearchConfig config) throws RemoteException {
    }

    @Override
    public final void onStatus(StatusParcel status) throws RemoteException {
    }

    @Override
    public final void onUpdate(UpdateParcel update) throws RemoteException {
    }

    @Override
    public final void setCallback(IStatusCallback iStatusCallback) throws RemoteException {
        this.callback = iStatusCallback;
    }
}
