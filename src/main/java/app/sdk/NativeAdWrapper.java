/*
 * Wraps a native ad by copying its images, mute reasons and icon into local wrapper objects when
 * it is built. Each binder object from the ad becomes either a local interface or a proxy before
 * it is wrapped. Each section has its own try block, so a RemoteException in one is logged and the
 * later sections still run.
 */
package app.sdk;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdWrapper extends NativeAdBase {
    public final ImageWrapper icon;
    public final CallbackList callbacks = new CallbackList();
    public final NativeAd nativeAd;
    /**
     * Gets entries only for source elements that are IBinder instances; other elements are
     * skipped.
     */
    public final ArrayList<AdapterResultHolder> muteReasons = new ArrayList<>();
    public final ArrayList<ImageWrapper> images = new ArrayList<>();

    public NativeAdWrapper(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        try {
            List nativeAdImages = nativeAd.getImages();
            if (nativeAdImages != null) {
                for (Object nativeAdImage : nativeAdImages) {
                    NativeAdImage image = null;
                    // queryLocalInterface returns the implementation when it lives in this
                    // process; otherwise the binder is wrapped in NativeAdImageProxy, so calls go
                    // across the binder.
                    if (nativeAdImage instanceof IBinder) {
                        IBinder componentBinder = (IBinder) nativeAdImage;
                        if (componentBinder != null) {
                            IInterface localInterface = componentBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                            image = localInterface instanceof NativeAdImage ? (NativeAdImage) localInterface : new NativeAdImageProxy(componentBinder);
                        }
                    }
                    if (image != null) {
                        this.images.add(new ImageWrapper(image));
                    }
                }
            }
        } catch (RemoteException e) {
            // A failure here can leave images partly filled, and entries added before the
            // exception are kept.
            AdLogger.error("", e);
        }
        try {
            List muteReasonList = this.nativeAd.getMuteReasons();
            if (muteReasonList != null) {
                for (Object obj : muteReasonList) {
                    MuteThisAdReason muteReason = null;
                    if (obj instanceof IBinder) {
                        IBinder reasonBinder = (IBinder) obj;
                        // Reading the stub field initializes the stub class.
                        int stubMarker = MuteThisAdReasonStub.initMarker;
                        if (reasonBinder != null) {
                            IInterface localInterface = reasonBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
                            // The same local-or-proxy choice as for images, with the descriptor
                            // also handed to the proxy.
                            muteReason = localInterface instanceof MuteThisAdReason ? (MuteThisAdReason) localInterface : new MuteThisAdReasonProxy(reasonBinder, "com.google.android.gms.ads.internal.client.IMuteThisAdReason");
                        }
                    }
                    if (muteReason != null) {
                        this.muteReasons.add(new AdapterResultHolder(muteReason));
                    }
                }
            }
        } catch (RemoteException e2) {
            AdLogger.error("", e2);
        }
        // icon stays null if the ad has none or if getIcon throws.
        ImageWrapper imageWrapper = null;
        try {
            NativeAdImage icon = this.nativeAd.getIcon();
            if (icon != null) {
                imageWrapper = new ImageWrapper(icon);
            }
        } catch (RemoteException e3) {
            AdLogger.error("", e3);
        }
        this.icon = imageWrapper;
        try {
            if (this.nativeAd.getAdapterResponse() != null) {
                new ResponseWrapper(this.nativeAd.getAdapterResponse());
            }
        } catch (RemoteException e4) {
            AdLogger.error("", e4);
        }
    }
}
