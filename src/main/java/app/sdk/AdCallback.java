/*
 * Callback for an ad of type AdT: notified when the ad loads and when it closes.
 */
package app.sdk;

public interface AdCallback<AdT> {
    void onAdLoaded(AdT ad);

    void onAdClosed();
}
