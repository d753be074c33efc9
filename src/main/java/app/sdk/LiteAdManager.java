/*
 * Implements the ad manager contract with inert members. Most setters ignore their arguments,
 * except setAdManager, which stores its callback. Getters return null or false, and getAdMetadata
 * returns an empty Bundle. loadAd logs a warning, posts a task to the main thread handler and
 * returns false, while loadAdWithRequest does nothing.
 */
package app.sdk;

import android.os.Bundle;

/**
 * Ad manager of the lightweight Google Mobile Ads SDK, used when Google Play services is
 * missing or out of date: loading an ad always fails.
 */
public final class LiteAdManager extends BaseAdManager
{

    @Override
    public void setAdListener(AdListenerBinder adListener)
    {
    }

    @Override
    public void setDisplayListener(DisplayCallback displayListener)
    {
    }

    @Override
    public void setOnPaidEventListener(PaidEventCallback paidEventListener)
    {
    }

    @Override
    public void setFullScreenContentCallback(FullScreenCallback fullScreenCallback)
    {
    }

    @Override
    public FullScreenCallback getFullScreenCallback()
    {
        return null;
    }

    @Override
    public void setRewardListener(RewardCallback rewardedAdListener)
    {
    }

    /**
     * Returns null even after setAdManager has run; the stored callback is reachable only through
     * the public adManager field.
     */
    @Override
    public AdManagerCallback getAdManager()
    {
        return null;
    }

    /**
     * The only state this class keeps. It is set by setAdManager, and LiteAdManagerTask receives
     * this instance, so the task can reach it.
     */
    public AdManagerCallback adManager;

    @Override
    public void setAdManager(AdManagerCallback adManager)
    {
        this.adManager = adManager;
    }

    @Override
    public boolean loadAd(AdRequestParcel adRequest)
    {
        SdkLog.warn("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // The task runs later on the main thread, after loadAd has already returned false to its
        // caller.
        MainThread.handler.post(new LiteAdManagerTask(this, 0));
        return false;
    }

    /**
     * Drops the request and callback without logging or posting anything, unlike loadAd.
     */
    @Override
    public void loadAdWithRequest(AdRequestParcel adRequest, AdLoadCallback parcelableRequest)
    {

    }

    /**
     * Nothing is ever in flight, so this is always false.
     */
    @Override
    public boolean isLoading()
    {
        return false;
    }

    @Override
    public void pause()
    {
    }

    @Override
    public void resume()
    {
    }

    /**
     * No ad is ever shown, so this is always false.
     */
    @Override
    public boolean isPlaying()
    {
        return false;
    }

    @Override
    public void setImmersiveMode(boolean immersiveModeEnabled)
    {
    }

    @Override
    public void setMuted(boolean muted)
    {
    }

    /**
     * Null because setAdSize stores nothing.
     */
    @Override
    public AdSizeParcel getAdSize()
    {
        return null;
    }

    /**
     * No ad unit is kept, so this is always null.
     */
    @Override
    public String getAdUnitId()
    {
        return null;
    }

    @Override
    public VideoControllerBinder getVideoController()
    {
        return null;
    }

    @Override
    public String getMediationAdapterClassName()
    {
        return null;
    }

    @Override
    public void setVideoOptions(VideoOptionsParcel videoOptions)
    {
    }

    @Override
    public void setAdSize(AdSizeParcel adSizeParcel)
    {
    }

    /**
     * A fresh empty Bundle instead of null, so callers can read keys from it directly.
     */
    @Override
    public Bundle getAdMetadata()
    {
        return new Bundle();
    }

    @Override
    public void setAdEventListener(AdEventCallback adEventListener)
    {
    }

    @Override
    public void setAppEventListener(AppEventCallback appEvent)
    {
    }

    @Override
    public String getResponseInfo()
    {
        return null;
    }

    @Override
    public AdInfoBinder getAdInfo()
    {
        return null;
    }

    @Override
    public void setAdClickListener(AdClickCallback adClickListener)
    {
    }

    @Override
    public WrappedObject getCorrelator()
    {
        return null;
    }

    @Override
    public void setRequestConfiguration(RequestConfigurationParcel otherRequestWrapper)
    {
    }

    @Override
    public void setAdMetadataListener(WrappedObject metadataListener)
    {
    }

    @Override
    public void destroy()
    {
    }

    @Override
    public void stopLoading()
    {
    }

    @Override
    public void showInterstitial()
    {
    }

    @Override
    public void recordManualImpression()
    {
    }

    @Override
    public void showVideo()
    {
    }

    @Override
    public void refresh()
    {
    }

    @Override
    public void detach()
    {
    }

    @Override
    public void attach()
    {
    }

    @Override
    public void flushEvents()
    {
    }
}
