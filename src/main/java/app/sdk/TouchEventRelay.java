package app.sdk;

import android.view.MotionEvent;
import kotlin.jvm.internal.Intrinsics;

public final class TouchEventRelay extends rg6 implements a54 {
    public final ge8 owner;

    public TouchEventRelay(ge8 owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        MotionEvent motionEvent = (MotionEvent) obj;
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        // owner.onTouchEvent is read on every call, so setting it later takes effect. If it is
        // unset, the call throws instead of dropping the event.
        a54 function1 = this.owner.onTouchEvent;
        if (function1 != null) {
            function1.invoke(motionEvent);
            return rdb.a;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onTouchEvent");
        throw null;
    }
}
