/*
 * Transition bounds callback whose getBounds returns the same Rect instance it was given at
 * construction.
 */
package app.sdk;

import android.graphics.Rect;

public final class RectBoundsProvider extends Transition.BoundsCallback {
    public final Rect bounds;

    public RectBoundsProvider(Rect rect) {
        this.bounds = rect;
    }

    @Override
    public final Rect getBounds() {
        return this.bounds;
    }
}
