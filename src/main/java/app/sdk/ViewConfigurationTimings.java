/*
 * Adapts Android's ViewConfiguration to ViewConfiguration2. Touch slop comes from the wrapped
 * instance, and the long-press and double-tap timeouts come from static platform values.
 * doubleTapMinTime does nothing, and the minimum touch target is a fixed 48 by 48 pair.
 */
package app.sdk;

import android.view.ViewConfiguration;

public final class ViewConfigurationTimings implements ViewConfiguration2 {
    public final ViewConfiguration viewConfiguration;

    public ViewConfigurationTimings(ViewConfiguration viewConfiguration2) {
        this.viewConfiguration = viewConfiguration2;
    }

    @Override
    public final float getTouchSlop() {
        // The scaled slop is per instance and depends on the display density the ViewConfiguration
        // was obtained for; it is widened to float.
        return (float) this.viewConfiguration.getScaledTouchSlop();
    }

    @Override
    public final long getLongPressTimeout() {
        return ViewConfiguration.getLongPressTimeout();
    }

    @Override
    public final long getDoubleTapTimeout() {
        return ViewConfiguration.getDoubleTapTimeout();
    }

    @Override
    public final void doubleTapMinTime() {
    }

    @Override
    public final long getMinimumTouchTargetSize() {
        float f = 48;
        // Both dimensions are 48 and are packed into one long by
        // TextSpanUtils.packFloatPairOffset.
        return TextSpanUtils.packFloatPairOffset(f, f);
    }
}
