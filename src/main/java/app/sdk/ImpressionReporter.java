/*
 * Impression callback for an ad view. When the view exists, it picks the primary event target,
 * falling back to the secondary one. It dispatches an "onSdkImpression" event with empty
 * parameters only when the tracker's flag is set.
 */
package app.sdk;

public final class ImpressionReporter implements ImpressionCallback {
    public final AdViewState adView;
    public final FlagsHolder impressionTracker;

    public ImpressionReporter(AdViewState adViewState, ImpressionFlags impressionFlags) {
        this.adView = adViewState;
        this.impressionTracker = impressionFlags;
    }

    @Override
    public final void onImpression() {
        AdViewState adViewState = this.adView;
        // Without a view, no impression is sent, even if targets are present.
        if (adViewState.getView() == null) {
            return;
        }
        EventTarget target = adViewState.getPrimaryTarget();
        EventTarget fallback = adViewState.getSecondaryTarget();
        if (target == null) {
            target = fallback != null ? fallback : null;
        }
        if (this.impressionTracker.isFlagN() && target != null) {
            target.dispatch("onSdkImpression", new EventParams<>());
        }
    }
}
