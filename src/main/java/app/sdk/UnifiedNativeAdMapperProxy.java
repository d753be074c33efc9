/*
 * Client-side Binder proxy for a remote native ad mapper. Each call builds a request parcel with
 * obtainData, sends it under a fixed transaction code and, for getters, reads one value back. The
 * parcel carries no field names, so codes and read order must match the remote side of the
 * interface named by the descriptor given to ProxyBase. Views go out as interfaces, while image,
 * icon and video controller results come back as binders that their stubs turn into interfaces.
 */
package app.sdk;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class UnifiedNativeAdMapperProxy extends ProxyBase implements AdSdkBinder {
    public UnifiedNativeAdMapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
    }

    @Override
    public final void trackView(WrappedObject view) throws RemoteException {
        // Tracking and untracking are one-way calls through transactNoReply that differ only in
        // code, 20 against 22, so no reply is handled.
        Parcel data = obtainData();
        ParcelReader2.writeInterface(data, view);
        transactNoReply(data, 20);
    }

    @Override
    public final void untrackView(WrappedObject view) throws RemoteException {
        Parcel data = obtainData();
        ParcelReader2.writeInterface(data, view);
        transactNoReply(data, 22);
    }

    @Override
    public final WrappedObject getAdSlot() throws RemoteException {
        // The getters that return objects, codes 13, 14 and 15, pass the reply parcel straight to
        // ParcelReader.readInterface instead of reading it here.
        return ParcelReader.readInterface(transactWithReply(obtainData(), 14));
    }

    @Override
    public final String getBody() throws RemoteException {
        // The value must be read before recycle, because a parcel returned to the pool must not be
        // touched afterwards.
        Parcel reply = transactWithReply(obtainData(), 6);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final Bundle getExtras() throws RemoteException {
        Parcel reply = transactWithReply(obtainData(), 16);
        Bundle bundle = ParcelReader2.readParcelable(reply, Bundle.CREATOR);
        reply.recycle();
        return bundle;
    }

    @Override
    public final boolean getVideoControllerReady() throws RemoteException {
        Parcel reply = transactWithReply(obtainData(), 17);
        ClassLoader classLoader = ParcelReader2.classLoader;
        // Booleans travel as ints, so any nonzero value reads as true.
        boolean isReady = reply.readInt() != 0;
        reply.recycle();
        return isReady;
    }

    @Override
    public final String getHeadline() throws RemoteException {
        Parcel reply = transactWithReply(obtainData(), 7);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final double getStarRating() throws RemoteException {
        Parcel reply = transactWithReply(obtainData(), 8);
        double readDouble = reply.readDouble();
        reply.recycle();
        return readDouble;
    }

    @Override
    public final String getAdvertiser() throws RemoteException {
        Parcel reply = transactWithReply(obtainData(), 10);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final WrappedObject getMediaView() throws RemoteException {
        return ParcelReader.readInterface(transactWithReply(obtainData(), 13));
    }

    @Override
    public final AdVideoController getVideoController() throws RemoteException {
        Parcel reply = transactWithReply(obtainData(), 11);
        // The reply holds a strong binder, which asInterface turns into the controller interface
        // before the reply is recycled.
        AdVideoController controller = AdVideoControllerStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return controller;
    }

    @Override
    public final WrappedObject getAdChoicesContent() throws RemoteException {
        return ParcelReader.readInterface(transactWithReply(obtainData(), 15));
    }

    @Override
    public final AdImage getImage() throws RemoteException {
        Parcel reply = transactWithReply(obtainData(), 12);
        AdImage image = AdImageStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return image;
    }

    @Override
    public final void registerViews(WrappedObject containerView, WrappedObject clickableViews, WrappedObject nonClickableViews) throws RemoteException {
        Parcel data = obtainData();
        // Parcels are read in the order they were written, so the container, clickable and
        // non-clickable views must stay in this sequence for code 21.
        ParcelReader2.writeInterface(data, containerView);
        ParcelReader2.writeInterface(data, clickableViews);
        ParcelReader2.writeInterface(data, nonClickableViews);
        transactNoReply(data, 21);
    }

    @Override
    public final float getAspectRatio() throws RemoteException {
        // The float getters differ only by code: 23 for scale, 24 for aspect ratio and 25 for
        // currency ratio. Each reads exactly one float.
        Parcel reply = transactWithReply(obtainData(), 24);
        float readFloat = reply.readFloat();
        reply.recycle();
        return readFloat;
    }

    @Override
    public final String getCallToAction() throws RemoteException {
        Parcel reply = transactWithReply(obtainData(), 2);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final List getImages() throws RemoteException {
        Parcel reply = transactWithReply(obtainData(), 3);
        // Passing the helper's class loader lets readArrayList rebuild list elements whose classes
        // the default loader might not find.
        ArrayList images = reply.readArrayList(ParcelReader2.classLoader);
        reply.recycle();
        return images;
    }

    @Override
    public final String getStore() throws RemoteException {
        Parcel reply = transactWithReply(obtainData(), 4);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final AdIcon getIcon() throws RemoteException {
        Parcel reply = transactWithReply(obtainData(), 5);
        AdIcon icon = AdIconStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return icon;
    }

    @Override
    public final String getPrice() throws RemoteException {
        Parcel reply = transactWithReply(obtainData(), 9);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final void destroy() throws RemoteException {
        // destroy adds no arguments to the request and reads no reply.
        transactNoReply(obtainData(), 19);
    }

    @Override
    public final boolean isVideo() throws RemoteException {
        Parcel reply = transactWithReply(obtainData(), 18);
        ClassLoader classLoader = ParcelReader2.classLoader;
        boolean isReady = reply.readInt() != 0;
        reply.recycle();
        return isReady;
    }

    @Override
    public final float getCurrencyRatio() throws RemoteException {
        Parcel reply = transactWithReply(obtainData(), 25);
        float readFloat = reply.readFloat();
        reply.recycle();
        return readFloat;
    }

    @Override
    public final float getScale() throws RemoteException {
        Parcel reply = transactWithReply(obtainData(), 23);
        float readFloat = reply.readFloat();
        reply.recycle();
        return readFloat;
    }
}
