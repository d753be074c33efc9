/*
 * Declares the calls a remote ad service exposes as an Android Binder interface, where any call
 * may throw RemoteException if the remote side fails. The load methods share one shape: an ad unit
 * id, an HTML body string, the request parcel, a context, a callback specific to the ad type, and
 * a purchase callback. Every load method returns void, so results can only come back through those
 * callbacks. Only the query methods return values: a boolean, VideoController or
 * VersionInfoParcel.
 */
package app.sdk;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface AdRequestService extends IInterface {
    void setAppId(String appId) throws RemoteException;

    VideoController getAdapterInfo() throws RemoteException;

    /**
     * Takes two Bundles together with a ViewSize and a callback API; nothing is returned, so any
     * outcome reaches the caller through callbackApi.
     */
    void initialize(
            WrappedObject adContext,
            String destinationUrl,
            Bundle viewContext,
            Bundle touchCoordinates,
            ViewSize widgetDimensions,
            RemoteCallbackApi callbackApi
    ) throws RemoteException;

    /**
     * loadAdView and loadBannerAd are the only load methods that also take a ViewSize, and both
     * report through an AdViewCallback.
     */
    void loadAdView(
            String adUnitId,
            String htmlBody,
            AdRequestParcel request,
            WrappedObject adContext,
            AdViewCallback listener,
            PurchaseCallbackService playStorePurchaseListener,
            ViewSize adSize
    ) throws RemoteException;

    void loadAdWithOptions(
            String adUnitId,
            String htmlBody,
            AdRequestParcel request,
            WrappedObject adContext,
            OptionsAdCallback adListener,
            PurchaseCallbackService playStorePurchaseListener
    ) throws RemoteException;

    void loadInterstitialAd(
            String adUnitId,
            String htmlBody,
            AdRequestParcel request,
            WrappedObject adContext,
            RemoteService2 adListener,
            PurchaseCallbackService playStorePurchaseListener
    ) throws RemoteException;

    void loadBannerAd(
            String adUnitId,
            String htmlBody,
            AdRequestParcel request,
            WrappedObject adContext,
            AdViewCallback listener,
            PurchaseCallbackService playStorePurchaseListener,
            ViewSize adSize
    ) throws RemoteException;

    /**
     * Unlike the other load methods, this one takes a ReviewContext for its options instead of a
     * WrappedObject context.
     */
    void loadNativeAd(
            String adUnitId,
            String htmlBody,
            AdRequestParcel adRequest,
            ReviewContext nativeAdOptions,
            NativeAdCallback listener,
            PurchaseCallbackService playStorePurchaseListener
    ) throws RemoteException;

    /**
     * canShow and isReady take the same ReviewContext type that loadNativeAd uses and return a
     * boolean.
     */
    boolean canShow(ReviewContext context) throws RemoteException;

    void loadAppOpenAd(
            String adUnitId,
            String htmlBody,
            AdRequestParcel request,
            WrappedObject adContext,
            RemoteService2 adListener,
            PurchaseCallbackService playStorePurchaseListener
    ) throws RemoteException;

    boolean isReady(ReviewContext context) throws RemoteException;

    /**
     * The only load method that takes an extra ParcelableSearchConfig argument.
     */
    void loadRewardedAd(
            String adUnitId,
            String htmlBody,
            AdRequestParcel request,
            WrappedObject adContext,
            EventListener4 adListener,
            PurchaseCallbackService playStorePurchaseListener,
            ParcelableSearchConfig searchConfig
    ) throws RemoteException;

    VersionInfoParcel getSdkVersionInfo() throws RemoteException;

    VersionInfoParcel getVersionInfo() throws RemoteException;
}
