package app.sdk;

import android.view.MotionEvent;
import android.view.View;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Routes a MotionEvent to the held interop view. Action codes 0 through 6 go to dispatchTouchEvent
 * and any other code to dispatchGenericMotionEvent, and the handled flag is returned boxed.
 */
public final class TouchDispatcher extends Lambda<Boolean> implements Function1<MotionEvent, Boolean> {
    public final InteropViewHolder $touchTarget;

    public TouchDispatcher(InteropViewFactoryHolder holder) {
        super(1);
        this.$touchTarget = holder;
    }

    @Override
    public final Boolean invoke(MotionEvent motionEvent) {
        MotionEvent event = motionEvent;
        Intrinsics.checkNotNullParameter(event, "motionEvent");
        // The masked action drops the pointer index bits, so pointer down and up events from any
        // finger match codes 5 and 6.
        int actionMasked = event.getActionMasked();
        boolean handled;
        switch (actionMasked) {
            // Android's ACTION_DOWN, UP, MOVE, CANCEL, OUTSIDE, POINTER_DOWN and POINTER_UP; hover
            // and scroll actions fall to default.
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                InteropViewHolder touchTarget = this.$touchTarget;
                handled = touchTarget.dispatchTouchEvent(event);
                break;
            default:
                InteropViewHolder motionTarget = this.$touchTarget;
                handled = motionTarget.dispatchGenericMotionEvent(event);
                break;
        }
        return Boolean.valueOf(handled);
    }
}
