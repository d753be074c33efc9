/*
 * Shows an app-open ad as a full-screen overlay. show takes the ad activity from a future and
 * enables the overlay listener. It gathers viewability and sensor state when sensors are allowed,
 * settles the orientation from settings or targeting, and launches the overlay with the ad payload
 * and response IDs.
 */
package app.sdk;

import android.content.Context;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

public final class AppOpenOverlayLauncher implements DestroyableView {
    public final AdConfig adConfig;
    public final AsyncResult<AdActivity> activityProvider;
    public final AdRequestConfig settings;
    public final OverlayListener listener;
    public final AdRequestParcel targeting;
    public final boolean allowSensor;
    public final Viewability viewability;

    public AppOpenOverlayLauncher(AdConfig adConfig, ForwardingFuture forwardingFuture, AdRequestConfig staticRequest, OverlayListenerImpl listener, AdRequestParcel requestParcel, boolean z, Viewability viewability) {
        this.adConfig = adConfig;
        this.activityProvider = forwardingFuture;
        this.settings = staticRequest;
        this.listener = listener;
        this.targeting = requestParcel;
        this.allowSensor = z;
        this.viewability = viewability;
    }

    @Override
    public final void show(Context context, boolean z) {
        AdActivity activity = (AdActivity) FutureUtils.get(this.activityProvider);
        this.listener.setEnabled(true);
        // Without sensor use, the ad counts as checked, the viewable flag stays false and the tilt
        // is 0.
        boolean checked = this.allowSensor ? this.viewability.checkViewable(true) : true;
        boolean z2 = false;
        boolean b = false;
        if (this.allowSensor) {
            Viewability viewability = this.viewability;
            // Reads the flag under the viewability object's monitor, so the read is ordered with
            // any code that locks the same object.
            synchronized (viewability) {
                z2 = viewability.viewable;
            }
            b = z2;
        }
        float sensorTilt = this.allowSensor ? this.viewability.getSensorTilt() : 0.0f;
        OrientationState orientationState = new OrientationState(checked, true, b, sensorTilt, z, this.settings.overlayFlag, false);
        AdOverlayLauncher overlayLauncher = AppContainer.instance.overlayLauncher;
        AdViewHost view = activity.getView();
        // A value of -1 marks the orientation as unset.
        int orientation = this.settings.orientation;
        // Without a configured orientation, fall back to the one requested by the ad targeting.
        if (orientation == -1) {
            OrientationTargeting orientationTargeting = this.targeting.orientationTargeting;
            if (orientationTargeting != null) {
                int value = orientationTargeting.value;
                // Targeting value 1 maps to orientation 7 and value 2 to 6; any other value, or no
                // targeting at all, logs an error and keeps -1.
                if (value == 1) {
                    orientation = 7;
                } else if (value == 2) {
                    orientation = 6;
                } else {
                    AdLogger.log("Error setting app open orientation; no targeting orientation available.");
                    orientation = this.settings.orientation;
                }
            } else {
                AdLogger.log("Error setting app open orientation; no targeting orientation available.");
                orientation = this.settings.orientation;
            }
        }
        // Bundles the view, listener, resolved orientation, config, payload, orientation state,
        // both response IDs and the ad unit ID for the overlay.
        AdOverlayInfoParcel adOverlayInfoParcel = new AdOverlayInfoParcel(view, this.listener, orientation, this.adConfig, this.settings.adPayload, orientationState, this.settings.responseIds.secondaryId, this.settings.responseIds.primaryId, this.targeting.adUnitId);
        AdOverlayLauncher.launch(context, adOverlayInfoParcel, true);
    }
}
