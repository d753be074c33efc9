/*
 * Raises the target view by an elevation of 8 sp, converted to pixels, once content has scrolled
 * down, and drops it to zero at the top.
 */
package app.sdk;

import android.view.View;
import android.view.ViewGroup;

public final class ElevationScrollListener implements View.OnScrollChangeListener {
    public final View target;
    public ElevationScrollListener(ViewGroup target) {
        this.target = target;
    }
    @Override
    public final void onScrollChange(View view, int scrollX, int y, int oldScrollX, int oldScrollY) {
        float px = 0F;
        // Only the new vertical offset matters: y = 0 gives elevation 0, and any y above 0, such
        // as 1 or 500, gives the full 8 sp.
        if (y > 0) {
            px = ViewExtensionsKt.spToPx(this.target, 8);
        }
        target.setElevation(px);
    }
}
