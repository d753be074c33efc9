/*
 * Forwards drawing-scope operations to the DrawCanvas that the TimeoutController's getState
 * returns, while the controller's timeout value holds the current size packed into a long. Pivot
 * helpers wrap one transform between a translation to the point and a translation back. clipRect
 * is the only method that also changes that stored size.
 */
package app.sdk;

public final class CanvasOps {
    public final TimeoutController drawScope;

    public CanvasOps(TimeoutController timeoutController) {
        this.drawScope = timeoutController;
    }

    public final void draw(PathShape path, int n) {
        this.drawScope.getState().clipPath(path, n);
    }

    public final void drawRect(float f, float f2, float f3, float f4, int n) {
        this.drawScope.getState().clipRect(f, f2, f3, f4, n);
    }

    /**
     * Translating to the packed point, rotating, then translating back makes the rotate call pivot
     * on that point rather than on the canvas origin.
     */
    public final void rotateAround(long l) {
        DrawCanvas canvas = this.drawScope.getState();
        canvas.translate(PointValue.x(l), PointValue.y(l));
        canvas.rotate();
        canvas.translate(-PointValue.x(l), -PointValue.y(l));
    }

    public final void scaleAround(float f, float f2, long l) {
        DrawCanvas canvas = this.drawScope.getState();
        canvas.translate(PointValue.x(l), PointValue.y(l));
        canvas.scale(f, f2);
        canvas.translate(-PointValue.x(l), -PointValue.y(l));
    }

    public final void translate(float f, float f2) {
        this.drawScope.getState().translate(f, f2);
    }

    /**
     * Treats the four values as left, top, right and bottom insets. It shrinks the stored size by
     * them and shifts the origin to the left/top inset. Example: with a size of 100x50 and insets
     * 10, 5, 20, 5, the new size is 70x40 and the canvas is translated by (10, 5). If either
     * resulting dimension is negative, the size is left unchanged and the call throws.
     */
    public final void clipRect(float f, float f2, float f3, float f4) {
        TimeoutController timeoutController = this.drawScope;
        DrawCanvas canvas = timeoutController.getState();
        long l = ClassReference2.packSize(SizeValue.width(timeoutController.getTimeout()) - (f3 + f), SizeValue.height(timeoutController.getTimeout()) - (f4 + f2));
        if (SizeValue.width(l) >= 0.0f && SizeValue.height(l) >= 0.0f) {
            timeoutController.setTimeout(l);
            canvas.translate(f, f2);
            return;
        }
        throw new IllegalArgumentException("Width and height must be greater than or equal to zero".toString());
    }
}
