/*
 * Callback whose target is read as a different type depending on the method called. onStatus
 * treats it as an AdWebView to show or fail. onResult treats it as a RewardedAdReporter that
 * builds a list of strings from the result and reports each one.
 */
package app.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public final class WebViewCallback implements ResultCallback, LoadStatusListener {
    public final Object target;

    public WebViewCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onFailure(Throwable th) {
 
    }

    @Override
    public final void onStatus(boolean success) {
        Object obj = this.target;
        // A failed load fails the view with error code 1.
        if (success) {
            ((AdWebView) obj).show();
        } else {
            ((AdWebView) obj).fail(new AdError(1, "Image Web View failed to load."));
        }

    }
    
    @Override
    public final void onResult(final Object obj) {
        final int i = 2;
        final String str = (String) obj;
        final RewardedAdReporter rewardedAdReporter = (RewardedAdReporter) this.target;
        final TrackerListener trackerListenerrewardImpressionListener = rewardedAdReporter.listener;
        final RequestBuilder requestBuilder = rewardedAdReporter.requestBuilder;
        AdRequest  adRequest = rewardedAdReporter.adRequest;

        final AdConfig adConfig = rewardedAdReporter.adConfig;
        // The result string is passed along with the request, the config and its extras, and each
        // built entry is reported in list order.
        final ArrayList arrayList = requestBuilder.build(adRequest, adConfig, false, "", str, adConfig.extras);
        DeviceChecks deviceChecks = AppContainer.INSTANCE.deviceChecks;
        final Context context = rewardedAdReporter.context;
        int i2 = i;
        // The report level is 2, or 1 when DeviceChecks.isEnabled returns false for the reporter's
        // context.
        if (!DeviceChecks.isEnabled(context)) {
            i2 = 1;
        }
        // getClass only null-checks the listener before the reporting loop.
        trackerListenerrewardImpressionListener.getClass();

        Iterator it = arrayList.iterator();
        while (it.hasNext()) {

            trackerListenerrewardImpressionListener.report(i2, (String) it.next());
        }
    }
}
