/*
 * Frame that fills its parent and holds one given child view. It passes every intercepted touch
 * event to a ShareContext without taking any over. On removeAllViews it destroys children that are
 * DestroyableView once they are detached.
 */
package app.sdk;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public final class TouchInterceptLayout extends FrameLayout {

    public final ShareContext touchHandler;

    public TouchInterceptLayout(final Context context, final View view, final ShareContext shareContext) {
        super(context);
        // -1 is MATCH_PARENT for both width and height.
        this.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        this.addView(view);
        this.touchHandler = shareContext;
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent ev) {
        final ShareContext touchHandler = this.touchHandler;
        touchHandler.handle(ev);
        // Returning false means the layout never claims the gesture, so the events still reach the
        // child views.
        return false;
    }

    @Override
    public final void removeAllViews() {
        // The DestroyableView children are collected first because getChildAt can no longer reach
        // them after super.removeAllViews.
        final ArrayList list = new ArrayList();
        for (int i = 0; i < this.getChildCount(); ++i) {
            final View child = this.getChildAt(i);
            if (child != null && child instanceof DestroyableView) {
                list.add((DestroyableView) child);
            }
        }
        super.removeAllViews();
        // destroy runs only after the views have left the hierarchy.
        for (int j = 0; j < list.size(); ++j) {
            ((DestroyableView) list.get(j)).destroy();
        }
    }
}
