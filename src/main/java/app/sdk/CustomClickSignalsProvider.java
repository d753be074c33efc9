/*
 * Async step that, for a Uri, requests custom-rendered click signals from the ads service and then
 * transforms them with that Uri on the service's executor.
 */
package app.sdk;

import android.net.Uri;

public final class CustomClickSignalsProvider implements AsyncTransform {

    public final NativeAdsService adsService;

    public CustomClickSignalsProvider(NativeAdsService adsService) {
        this.adsService = adsService;
    }

    @Override
    public final PendingFuture apply(Object obj) {
        Uri uri = (Uri) obj;
        NativeAdsService service = this.adsService;
        return FutureUtils.transformAsync(service.newSignalsFuture("google.afma.nativeAds.getPublisherCustomRenderedClickSignals"), new UriOrDefaultMapper(uri), service.executor);
    }
}
