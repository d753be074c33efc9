/*
 * Declares a Binder interface, through IInterface, for a remote ad service, so every call can fail
 * with RemoteException when it crosses to the other process. The calls fall into three groups.
 * Some set up the service and move an ad through its life. Others load an ad of a given format.
 * The rest read back info, signals, configs and controllers. Objects handed across are wrapped in
 * ObjectWrapper, and requests travel as AdRequestParcel.
 */
package app.sdk;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public interface IAdService extends IInterface {
    boolean isInitialized() throws RemoteException;

    boolean isReady() throws RemoteException;

    void clearCache() throws RemoteException;

    void close() throws RemoteException;

    /**
     * destroyAd, pauseAd and showAd each identify their target through an ObjectWrapper rather
     * than a parcelable type.
     */
    void destroyAd(ObjectWrapper objectWrapper) throws RemoteException;

    AdConfigParcel getAdConfig() throws RemoteException;

    Bundle getAdInfo() throws RemoteException;

    AdLoaderInfo getLoaderInfo() throws RemoteException;

    ResponseInfo getErrorInfo() throws RemoteException;

    ResponseInfo getResponseInfo() throws RemoteException;

    Bundle getSignals() throws RemoteException;

    Bundle getExtras() throws RemoteException;

    void initialize(ObjectWrapper objectWrapper, AdapterConfig adapterConfig, List<AdapterStatus> list) throws RemoteException;

    /**
     * Each load method takes a wrapped object, an AdRequestParcel and one or two strings. Every
     * load method except loadBannerAd also takes a PurchaseCallbackService.
     */
    void loadAdManagerAd(ObjectWrapper objectWrapper, AdRequestParcel adRequestParcel, String str, PurchaseCallbackService purchaseCallbackService) throws RemoteException;

    void loadAppOpenAd(ObjectWrapper objectWrapper, AdRequestParcel adRequestParcel, String str, PurchaseCallbackService purchaseCallbackService) throws RemoteException;

    /**
     * Size arrives here as an AdSizeParcel, whereas loadBannerBid, loadInterstitialAd and
     * loadNativeAd take a ViewSize.
     */
    void loadBannerAd(ObjectWrapper objectWrapper, AdRequestParcel adRequestParcel, AdSizeParcel adSizeParcel, String str) throws RemoteException;

    void loadBannerBid(ObjectWrapper objectWrapper, ViewSize viewSize, AdRequestParcel adRequestParcel, String str, PurchaseCallbackService purchaseCallbackService) throws RemoteException;

    void loadBidAd(ObjectWrapper objectWrapper, AdRequestParcel adRequestParcel, String str, String str2, PurchaseCallbackService purchaseCallbackService) throws RemoteException;

    void loadInterstitialAd(ObjectWrapper objectWrapper, ViewSize viewSize, AdRequestParcel adRequestParcel, String str, String str2, PurchaseCallbackService purchaseCallbackService) throws RemoteException;

    void loadNativeAd(ObjectWrapper objectWrapper, ViewSize viewSize, AdRequestParcel adRequestParcel, String str, String str2, PurchaseCallbackService purchaseCallbackService) throws RemoteException;

    void loadRewardedAd(ObjectWrapper objectWrapper, AdRequestParcel adRequestParcel, String str, PurchaseCallbackService purchaseCallbackService) throws RemoteException;

    /**
     * The trailing ArrayList is raw, so its element type is not checked at compile time.
     */
    void loadWithConfig(ObjectWrapper objectWrapper, AdRequestParcel adRequestParcel, String str, String str2, PurchaseCallbackService purchaseCallbackService, ParcelableSearchConfig parcelableSearchConfig, ArrayList arrayList) throws RemoteException;

    void pauseAd(ObjectWrapper objectWrapper) throws RemoteException;

    void recordRequest(AdRequestParcel adRequestParcel, String str) throws RemoteException;

    void reset() throws RemoteException;

    void setAdUnit(AdRequestParcel adRequestParcel, String str) throws RemoteException;

    void setMuted(boolean z) throws RemoteException;

    void setTestDevices(ObjectWrapper objectWrapper, AdSizeParcel adSizeParcel, List<String> list) throws RemoteException;

    void showAd(ObjectWrapper objectWrapper) throws RemoteException;

    void startAd() throws RemoteException;

    void stopAd() throws RemoteException;

    AdQueryInfo getAdQueryInfo() throws RemoteException;

    AdSdkBinder getAdSdkBinder() throws RemoteException;

    VideoController getVideoController() throws RemoteException;

    AdMetadata getAdMetadata() throws RemoteException;

    /**
     * Returns an ObjectWrapper of the same type the calls above pass in.
     */
    ObjectWrapper getWrapper() throws RemoteException;
}
