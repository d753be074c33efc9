/*
 * Draws a horizontal bar indicator as rounded rectangles. a moves the origin to the bar's center,
 * applies mirror and flip transforms, clips to the bar, and stores width, height and corner radius
 * scaled by its fraction argument. b then draws an active segment and c the full track from those
 * stored values, so a must run first in each pass.
 */
package app.sdk;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public final class LinearIndicatorDrawable extends DrawingDelegate<LinearIndicatorSpec> {
    public float height;
    public float radius;
    /**
     * Overwritten with the clip width on each call to a.
     */
    public float width = 300.0f;

    public LinearIndicatorDrawable(LinearIndicatorSpec linearIndicatorSpec) {
        super(linearIndicatorSpec);
    }

    @Override // app.sdk.DrawingDelegate
    public final int d() {
        return ((LinearIndicatorSpec) this.a).indicatorSize;
    }

    @Override // app.sdk.DrawingDelegate
    public final void a(Canvas canvas, float f) {
        Rect clipBounds = canvas.getClipBounds();
        this.width = clipBounds.width();
        IndicatorSpec s = this.a;
        float f2 = ((LinearIndicatorSpec) s).indicatorSize;
        // Centers the origin horizontally, and vertically pushes it down by half of any height
        // beyond indicatorSize. For example, clip height 20 and size 4 put the origin at top + 10
        // + 8 = 18, so the bar sits on the bottom edge.
        canvas.translate(clipBounds.left + (clipBounds.width() / 2.0f), clipBounds.top + (clipBounds.height() / 2.0f) + Math.max(0.0f, (clipBounds.height() - ((LinearIndicatorSpec) s).indicatorSize) / 2.0f));
        if (((LinearIndicatorSpec) s).isMirrored) {
            canvas.scale(-1.0f, 1.0f);
        }
        if ((b.isRtl() && ((LinearIndicatorSpec) s).direction == 1) || (b.isIndeterminate() && ((LinearIndicatorSpec) s).indeterminateDirection == 2)) {
            canvas.scale(1.0f, -1.0f);
        }
        if (b.isRtl() || b.isIndeterminate()) {
            // The shift is (f − 1) × size / 2: none at f = 1, and −2 for f = 0.5 with size 8.
            canvas.translate(0.0f, (f - 1.0f) * ((LinearIndicatorSpec) s).indicatorSize * 0.5f);
        }
        float f3 = this.width;
        canvas.clipRect((-f3) / 2.0f, (-f2) / 2.0f, f3 / 2.0f, f2 / 2.0f);
        this.height = ((LinearIndicatorSpec) s).indicatorSize * f;
        this.radius = ((LinearIndicatorSpec) s).cornerRadius * f;
    }

    @Override // app.sdk.DrawingDelegate
    public final void b(Canvas canvas, Paint paint, float f, float f2, int i) {
        // An empty range draws nothing.
        if (f == f2) {
            return;
        }
        float f3 = (-this.width) / 2.0f;
        float f4 = 2.0f * this.radius;
        float fWidth = this.width - f4;
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(i);
        // Fractions map onto the width minus one diameter, and the right edge adds the diameter
        // back so both rounded ends fit. For example, width 300, radius 5 and f from 0 to 1 span
        // −150 to 150.
        RectF rectF = new RectF((f * fWidth) + f3, -(this.height / 2.0f), (f2 * fWidth) + f3 + f4, this.height / 2.0f);
        float f5 = this.radius;
        canvas.drawRoundRect(rectF, f5, f5, paint);
    }

    @Override // app.sdk.DrawingDelegate
    public final void c(Canvas canvas, Paint paint) {
        int iCompositeWithAlpha = ColorComposer.compositeWithAlpha(((LinearIndicatorSpec) this.a).indicatorColor, b.trackAlpha);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(iCompositeWithAlpha);
        RectF rectF = new RectF((-this.width) / 2.0f, -(this.height / 2.0f), this.width / 2.0f, this.height / 2.0f);
        float f = this.radius;
        canvas.drawRoundRect(rectF, f, f, paint);
    }

    @Override // app.sdk.DrawingDelegate
    public final int e() {
        return -1;
    }
}
