/*
 * Touch listener that consumes touches while the shared lock state reports scrolling as disabled.
 */
package app.sdk;

import android.view.MotionEvent;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollLockTouchListener implements View.OnTouchListener {
    public final ScrollLockState scrollEnabled;

    public ScrollLockTouchListener(ScrollLockState booleanRef) {
        this.scrollEnabled = booleanRef;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ScrollLockState scrollEnabled = this.scrollEnabled;
        Intrinsics.checkNotNullParameter(scrollEnabled, "$scrollEnabled");
        // Returning true consumes the event, so the view does not handle touches while scrolling
        // is off. The state is read on every event, so toggling it takes effect on the next touch.
        return !scrollEnabled.getScrollEnabled();
    }
}
