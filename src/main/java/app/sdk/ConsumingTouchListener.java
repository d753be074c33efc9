package app.sdk;

import android.view.MotionEvent;
import android.view.View;

/**
 * A {@link View.OnTouchListener} that always consumes the event.
 */
public final class ConsumingTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Returning true consumes every touch, so the view's own handling never receives it.
        return true;
    }
}
