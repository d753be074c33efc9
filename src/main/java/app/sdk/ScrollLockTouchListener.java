package app.sdk;

import android.view.MotionEvent;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;

public final class ScrollLockTouchListener implements View.OnTouchListener {
    public final BooleanRef scrollEnabled;

    public ScrollLockTouchListener(BooleanRef booleanRef) {
        this.scrollEnabled = booleanRef;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = FeaturedEtfSelectionFragment.NO_INDEX;
        BooleanRef scrollEnabled = this.scrollEnabled;
        Intrinsics.checkNotNullParameter(scrollEnabled, "$scrollEnabled");
        return !scrollEnabled.element;
    }
}
