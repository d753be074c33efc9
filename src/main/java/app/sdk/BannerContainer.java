/*
 * Holds what is needed to show a native ad and places its views on screen. The constructor takes
 * in the request, views, renderer, overlay and executors. attachAdView moves the chosen ad view
 * into a caller's container. attachWebView adds a policy validator overlay window when that
 * feature is enabled. addRulesForPosition pins a view to one corner of a RelativeLayout.
 */
package app.sdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.concurrent.Executor;

public final class BannerContainer {
    public final AdComponent adComponent;
    public final AdRequestParcel adRequest;
    public final ParcelableSearchConfig nativeAdOptions;
    public final FlagsHolder flagsHolder;
    public final NativeAdViews adViews;
    public final NativeAdRenderer renderer;
    public final PolicyValidatorOverlay policyValidatorOverlay;
    public final Executor executor;
    public final Executor adExecutor;
    public final AdStateTracker stateTracker;

    public BannerContainer(AdComponentImpl adComponent, AdRequestParcel adRequestParcel, FlagsHolder flagsHolder, NativeAdViews adViews, NativeAdRenderer renderer, PolicyValidatorOverlay policyValidatorOverlay, Executor executor, AdExecutor adExecutor, AdStateTracker stateTracker) {
        this.adComponent = adComponent;
        this.adRequest = adRequestParcel;
        // Read once from the request at construction, so this field keeps whatever options
        // reference the request held at that moment.
        this.nativeAdOptions = adRequestParcel.nativeAdOptions;
        this.flagsHolder = flagsHolder;
        this.adViews = adViews;
        this.renderer = renderer;
        this.policyValidatorOverlay = policyValidatorOverlay;
        this.executor = executor;
        this.adExecutor = adExecutor;
        this.stateTracker = stateTracker;
    }

    /**
     * Uses the RelativeLayout rule constants 9 left, 10 top, 11 right and 12 bottom. Code 0 gives
     * top-left, 2 gives bottom-right and 3 gives bottom-left. Any other value, including 1 or an
     * out-of-range code, falls to top-right.
     */
    public static void addRulesForPosition(RelativeLayout.LayoutParams layoutParams, int i) {
        if (i == 0) {
            layoutParams.addRule(10);
            layoutParams.addRule(9);
        } else if (i != 2) {
            if (i != 3) {
                layoutParams.addRule(10);
                layoutParams.addRule(11);
                return;
            }
            layoutParams.addRule(12);
            layoutParams.addRule(9);
        } else {
            layoutParams.addRule(12);
            layoutParams.addRule(11);
        }
    }

    /**
     * Does nothing for a null event, a disabled validator, or a missing overlay or overlay target.
     * A non-Activity context is only logged. If no web view can be obtained while the overlay is
     * built, the error is logged, not thrown.
     */
    public final void attachWebView(Event event) {
        PolicyValidatorOverlay overlay = this.policyValidatorOverlay;
        if (event != null) {
            Context context = event.getView().getContext();
            if (PolicyValidatorUtils.isPolicyValidatorEnabled(context, this.flagsHolder.settings)) {
                if (!(context instanceof Activity)) {
                    DebugLog.warn("Activity context is needed for policy validator.");
                } else if (overlay != null && event.getOverlayTarget() != null) {
                    try {
                        WindowManager windowManager = (WindowManager) context.getSystemService("window");
                        windowManager.addView(overlay.createOverlayView(event.getOverlayTarget(), windowManager), PolicyValidatorUtils.createOverlayLayoutParams());
                    } catch (WebViewUnavailableException e) {
                        DebugLog.error("web view can not be obtained", e);
                    }
                }
            }
        }
    }

    public final boolean attachAdView(ViewGroup viewGroup, boolean z) {
        View view;
        // true selects the main view. The secondary view is read while holding the adViews lock,
        // so it agrees with other code that synchronizes on that object.
        if (z) {
            view = this.adViews.getMainView();
        } else {
            synchronized (this.adViews) {
                view = this.adViews.secondaryView;
            }
        }
        if (view == null) {
            return false;
        }
        viewGroup.removeAllViews();
        // An Android view can have only one parent, so it must leave any earlier container before
        // it is added here.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // -1 is MATCH_PARENT, -2 is WRAP_CONTENT and 17 is Gravity.CENTER. The flag chooses
        // between filling the container and centring the view at its natural size.
        if (((Boolean) ServiceHolder.INSTANCE.flags.getValue(ConfigFlags.FILL_PARENT_AD_VIEW)).booleanValue()) {
            viewGroup.addView(view, new FrameLayout.LayoutParams(-1, -1, 17));
        } else {
            viewGroup.addView(view, new FrameLayout.LayoutParams(-2, -2, 17));
        }
        return true;
    }
}
