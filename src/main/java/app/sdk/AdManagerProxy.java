/*
 * Client-side Binder proxy for the ad manager interface named in the constructor. Each method
 * takes a request Parcel from obtainData, writes its arguments in a fixed order and sends it with
 * a fixed transaction code through the ProxyBase helpers. Methods with no result use
 * sendTransaction. Methods that need an answer use sendTransactionForReply, read the reply and
 * recycle it. Codes and argument order must match what the remote service reads, so neither may
 * change on this side alone.
 */
package app.sdk;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdManagerProxy extends ProxyBase implements AdManager {
    public AdManagerProxy(IBinder binder) {
        // The descriptor names the remote interface; it must equal the descriptor the service
        // itself declares.
        super(binder, "com.google.android.gms.ads.internal.client.IAdManager");
    }

    @Override
    public final void setAdListener(ViewSize viewSize) throws RemoteException {
        Parcel data = obtainData();
        ParcelReader2.writeParcelable(data, viewSize);
        sendTransaction(data, 13);
    }

    @Override
    public final void setVideoListener(VideoOptions videoOptions) throws RemoteException {
        Parcel data = obtainData();
        ParcelReader2.writeParcelable(data, videoOptions);
        sendTransaction(data, 29);
    }

    @Override
    public final boolean loadAd(AdRequestParcel request) throws RemoteException {
        Parcel data = obtainData();
        ParcelReader2.writeParcelable(data, request);
        Parcel reply = sendTransactionForReply(data, 4);
        // The result comes back as an int, and any non-zero value means true; it is read before
        // the reply is recycled.
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }

    @Override
    public final void setAdMetadataListener(ResultCallbackInterface resultCallbackInterface) throws RemoteException {
        Parcel data = obtainData();
        ParcelReader2.writeInterface(data, resultCallbackInterface);
        sendTransaction(data, 42);
    }

    @Override
    public final void setRenderListener(WrappedObject wrappedObject) throws RemoteException {
        Parcel data = obtainData();
        ParcelReader2.writeInterface(data, wrappedObject);
        sendTransaction(data, 44);
    }

    @Override
    public final ResponseInfoInterface getResponseInfo() throws RemoteException {
        Parcel reply = sendTransactionForReply(obtainData(), 41);
        IBinder binder = reply.readStrongBinder();
        ResponseInfoInterface responseInfo = null;
        // A null binder in the reply yields null. If the binder belongs to this process,
        // queryLocalInterface returns the real object and it is used directly; otherwise the
        // remote binder is wrapped in a ResponseInfoProxy.
        if (binder != null) {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
            if (localInterface instanceof ResponseInfoInterface) {
                responseInfo = (ResponseInfoInterface) localInterface;
            } else {
                responseInfo = new ResponseInfoProxy(binder);
            }
        }
        reply.recycle();
        return responseInfo;
    }

    @Override
    public final void setDebugListener(DebugCallback debugCallback) throws RemoteException {
        Parcel data = obtainData();
        ParcelReader2.writeInterface(data, debugCallback);
        sendTransaction(data, 7);
    }

    @Override
    public final ViewSize getAdSize() throws RemoteException {
        Parcel reply = sendTransactionForReply(obtainData(), 12);
        // The ViewSize CREATOR rebuilds the size object from the reply before the parcel is
        // recycled.
        ViewSize viewSize = ParcelReader2.readTyped(reply, ViewSize.CREATOR);
        reply.recycle();
        return viewSize;
    }

    @Override
    public final void setImmersiveMode(boolean enabled) throws RemoteException {
        Parcel data = obtainData();
        ClassLoader classLoader = ParcelReader2.classLoader;
        // Booleans cross the Binder boundary as int 1 or 0.
        data.writeInt(enabled ? 1 : 0);
        sendTransaction(data, 34);
    }

    @Override
    public final String getMediationAdapterClassName() throws RemoteException {
        Parcel reply = sendTransactionForReply(obtainData(), 31);
        // readString returns null when the remote side wrote a null string.
        String string = reply.readString();
        reply.recycle();
        return string;
    }

    @Override
    public final void setDelayedListener(DelayedListener delayedListener) throws RemoteException {
        Parcel data = obtainData();
        ParcelReader2.writeInterface(data, delayedListener);
        sendTransaction(data, 8);
    }

    @Override
    public final void setAdShowListener(AdShowListener adShowListener) throws RemoteException {
        Parcel data = obtainData();
        ParcelReader2.writeInterface(data, adShowListener);
        sendTransaction(data, 20);
    }

    @Override
    public final VideoControllerInterface getVideoController() throws RemoteException {
        Parcel reply = sendTransactionForReply(obtainData(), 26);
        IBinder binder = reply.readStrongBinder();
        VideoControllerInterface videoController = null;
        // This uses the same local-object-or-proxy resolution as getResponseInfo, here for the
        // video controller.
        if (binder != null) {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoController");
            if (localInterface instanceof VideoControllerInterface) {
                videoController = (VideoControllerInterface) localInterface;
            } else {
                videoController = new VideoControllerProxy(binder);
            }
        }
        reply.recycle();
        return videoController;
    }

    @Override
    public final void setManualImpressionsEnabled(boolean enabled) throws RemoteException {
        Parcel data = obtainData();
        ClassLoader classLoader = ParcelReader2.classLoader;
        data.writeInt(enabled ? 1 : 0);
        sendTransaction(data, 22);
    }

    @Override
    public final void loadAdWithListener(AdRequestParcel request, AdLoadCallback adLoadCallback) throws RemoteException {
        Parcel data = obtainData();
        // The request is written before the callback binder, and the remote side reads them in
        // that order.
        ParcelReader2.writeParcelable(data, request);
        ParcelReader2.writeInterface(data, adLoadCallback);
        sendTransaction(data, 43);
    }

    @Override
    public final void setAdEventCallback(AdEventCallback adEventCallback) throws RemoteException {
        Parcel data = obtainData();
        ParcelReader2.writeInterface(data, adEventCallback);
        sendTransaction(data, 45);
    }

    @Override
    public final WrappedObject getAdSizeInfo() throws RemoteException {
        // The reply is passed straight to ParcelReader.readInterface, which reads the wrapped
        // object from it.
        return ParcelReader.readInterface(sendTransactionForReply(obtainData(), 1));
    }

    @Override
    public final void pause() throws RemoteException {
        // pause, resume and destroy send an empty request that carries only their transaction
        // code.
        sendTransaction(obtainData(), 2);
    }

    @Override
    public final void resume() throws RemoteException {
        sendTransaction(obtainData(), 5);
    }

    @Override
    public final void destroy() throws RemoteException {
        sendTransaction(obtainData(), 6);
    }
}
