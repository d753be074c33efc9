/*
 * Forwards each non-null MotionEvent to the owner's onTouchEvent function and returns Unit. The
 * function is read on every call, so a later reassignment takes effect. If it was never set, the
 * call throws UninitializedPropertyAccessException and the event is not handled.
 */
package app.sdk;

import android.view.MotionEvent;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class TouchEventDispatcher extends Lambda implements Function1 {
    public final ge8 owner;

    public TouchEventDispatcher(ge8 owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        MotionEvent motionEvent = (MotionEvent) obj;
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        Function1 function1 = this.owner.onTouchEvent;
        if (function1 != null) {
            function1.invoke(motionEvent);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onTouchEvent");
        throw null;
    }
}
