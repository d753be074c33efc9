/*
 * Drawable that fills a rounded rectangle with a surface color and, while selected or animating,
 * outlines it with a horizontal two-color gradient stroke. onBoundsChange rebuilds the shared
 * path, its measured length and the stroke shader, so draw only replays them. onStateChange
 * watches the selected state and runs the 250 ms animator forward or in reverse; each frame goes
 * to the update listener and the end listener invalidates. Hiding the drawable ends any running
 * animation.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.animation.DecelerateInterpolator;

import com.minolia.douughapp.R;

public final class GradientBorderDrawable extends Drawable {
    public final ValueAnimator animator;
    public final RectF bounds;
    public final Context context;
    public final float cornerRadius;
    public final Paint fillPaint;
    public final Path path;
    /**
     * Perimeter of the rounded outline, measured from path on every bounds change.
     */
    public float pathLength;
    public final Paint strokePaint;
    /**
     * Selection seen at the previous state change, compared in onStateChange to decide whether to
     * animate.
     */
    public boolean selected;

    /**
     * Only the end event acts: invalidating redraws once more, so draw sees the stopped animator
     * and drops the stroke if the drawable is no longer selected.
     */
    public final class BorderAnimatorListener implements Animator.AnimatorListener {
        @Override
        public final void onAnimationCancel(Animator animator) {
            Intrinsics.checkNotNullParameter(animator, "animator");
        }

        @Override
        public final void onAnimationEnd(Animator animator) {
            Intrinsics.checkNotNullParameter(animator, "animator");
            GradientBorderDrawable.this.invalidateSelf();
        }

        @Override
        public final void onAnimationRepeat(Animator animator) {
            Intrinsics.checkNotNullParameter(animator, "animator");
        }

        @Override
        public final void onAnimationStart(Animator animator) {
            Intrinsics.checkNotNullParameter(animator, "animator");
        }
    }

    public GradientBorderDrawable(Context context) {
        this.context = context;
        this.bounds = new RectF();
        this.path = new Path();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, R.color.surface0));
        this.fillPaint = paint;
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setDither(true);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.gradient_border_width));
        this.strokePaint = paint2;
        this.cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.section_radius);
        // Runs from 0 to 1 over 250 ms and slows toward the end; each frame is handed to
        // DashOffsetUpdateListener along with this drawable.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat.setInterpolator(new DecelerateInterpolator(1.5f));
        ofFloat.setDuration(250L);
        ofFloat.addUpdateListener(new DashOffsetUpdateListener(this));
        ofFloat.addListener(new BorderAnimatorListener());
        this.animator = ofFloat;
    }

    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Path path = this.path;
        canvas.drawPath(path, this.fillPaint);
        // The stroke is still drawn while the reverse animation runs after deselection, so the
        // outline animates away before it disappears.
        if (this.selected || this.animator.isRunning()) {
            canvas.drawPath(path, this.strokePaint);
        }
    }

    public final int getOpacity() {
        // -2 equals PixelFormat.TRANSPARENT.
        return -2;
    }

    public final boolean isStateful() {
        // Returning true makes the framework pass view states to onStateChange, which drives the
        // selection animation.
        return true;
    }

    public final void onBoundsChange(Rect rect) {
        Intrinsics.checkNotNullParameter(rect, "bounds");
        super.onBoundsChange(rect);
        RectF rectF = this.bounds;
        rectF.set(rect);
        Paint paint = this.strokePaint;
        // Insetting by half the stroke width keeps the whole stroke inside the bounds; a 4 px
        // stroke on 100 by 50 bounds gives a 96 by 46 rectangle starting at (2, 2).
        rectF.inset(paint.getStrokeWidth() / 2.0f, paint.getStrokeWidth() / 2.0f);
        Path path = this.path;
        path.reset();
        float f = this.cornerRadius;
        path.addRoundRect(rectF, f, f, Path.Direction.CCW);
        this.pathLength = new PathMeasure(path, false).getLength();
        // The gradient runs horizontally along the vertical midline from x 0 to the right edge of
        // the bounds and is clamped beyond those ends.
        float height = rect.height() / 2.0f;
        float width = rect.right;
        float height2 = rect.height() / 2.0f;
        paint.setShader(new LinearGradient(0.0f, height, width, height2, ContextCompat.getColor(this.context, R.color.atlantic_gradient_start), ContextCompat.getColor(this.context, R.color.atlantic_gradient_end), Shader.TileMode.CLAMP));
    }

    @Override // android.graphics.drawable.Drawable
    public final boolean onStateChange(int[] iArr) {
        Intrinsics.checkNotNullParameter(iArr, "states");
        boolean z = this.selected;
        boolean isSelected = false;
        // Any entry equal to state_selected marks the drawable selected; without one it counts as
        // deselected.
        for (int state : iArr) {
            if (state == android.R.attr.state_selected) {
                isSelected = true;
                break;
            }
        }
        this.selected = isSelected;
        // The animator starts only when the selection actually flips, so repeated states with the
        // same value do not restart it.
        if (z != isSelected) {
            ValueAnimator valueAnimator = this.animator;
            if (isSelected) {
                valueAnimator.start();
            } else {
                // Reversing plays back from the current value toward 0, so a deselect during the
                // forward run turns it around smoothly.
                valueAnimator.reverse();
            }
        }
        // The superclass result tells the framework whether the state change needs a redraw.
        return super.onStateChange(getState());
    }

    /**
     * Alpha and color filters are ignored; both paints keep their own settings.
     */
    public final void setAlpha(int i) {
    }

    public final void setColorFilter(ColorFilter colorFilter) {
    }

    public final boolean setVisible(boolean visible, boolean restart) {
        if (!visible) {
            // Ending jumps the animator to its final value, so nothing keeps animating while
            // hidden.
            this.animator.end();
        }
        return super.setVisible(visible, restart);
    }
}
