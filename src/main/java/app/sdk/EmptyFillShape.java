/*
 * Shape fill that reports empty bounds and draws nothing.
 */
package app.sdk;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class EmptyFillShape extends ShapeFill {
    @Override
    public final void zeroBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // The superclass still runs first, but whatever it put in outBounds is overwritten with
        // zeros, whatever parentMatrix or applyParents say.
        super.zeroBounds(outBounds, parentMatrix, applyParents);
        outBounds.set(0.0F, 0.0F, 0.0F, 0.0F);
    }

    @Override
    public final void drawContent(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    }

    public EmptyFillShape(ShapeContext drawable, ShapeConfig shape) {
        super(drawable, shape);
    }
}
