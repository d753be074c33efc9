/*
 * Holds a bottom sheet behavior and a flag given at construction; the class adds no methods of its
 * own to the listener.
 */
package app.sdk;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStateListener implements ViewInsetsHelper.Listener {
    public final BottomSheetBehavior<?> behavior;
    public final boolean hideable;

    public BottomSheetStateListener(BottomSheetBehavior<?> bottomBar, boolean z) {
        this.behavior = bottomBar;
        this.hideable = z;
    }
}
