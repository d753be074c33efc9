/*
 * Extends the progress-bar helper for a SeekBar. It reads a thumb drawable, a second drawable, and
 * that drawable's tint list and tint mode from the view's attributes. The first drawable is set
 * directly as the seek bar's thumb. The field named thumb holds the second drawable, which is the
 * one tinted and drawn repeatedly across the track. loadFromAttributes must run before
 * drawTickMarks for anything to be drawn.
 */
package app.sdk;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.minolia.douughapp.R;

public final class SeekBarThumbHelper extends ProgressBarHelper {
    /**
     * Set only when the matching attribute is present; while both flags are false, applyThumbTint
     * leaves the drawable's own tint alone.
     */
    public boolean hasThumbTint = false;
    public boolean hasThumbTintMode = false;
    public final SeekBar seekBar;
    public Drawable thumb;
    public ColorStateList thumbTintList = null;
    public PorterDuff.Mode thumbTintMode = null;

    public SeekBarThumbHelper(SeekBar seekBar) {
        super(seekBar);
        this.seekBar = seekBar;
    }

    @Override
    public final void loadFromAttributes(AttributeSet attributeSet, int i) {
        // The style attribute passed in is not used, and the seek bar style attribute is used for
        // both the base class and this class.
        super.loadFromAttributes(attributeSet, R.attr.seekBarStyle);
        SeekBar seekBar = this.seekBar;
        Context context = seekBar.getContext();
        int[] styleable = Styleables.SEEK_BAR_ATTRS;
        TintedAttributes attributes = TintedAttributes.obtain(context, attributeSet, styleable, R.attr.seekBarStyle);
        TypedArray typedArray = attributes.typedArray;
        ViewSupport.saveAttributeData(seekBar, seekBar.getContext(), styleable, attributeSet, typedArray, R.attr.seekBarStyle);
        Drawable thumbDrawable = attributes.getDrawableIfKnown(0);
        // Applied only when index 0 yields a drawable, so a missing value keeps the seek bar's
        // existing thumb.
        if (thumbDrawable != null) {
            seekBar.setThumb(thumbDrawable);
        }
        Drawable drawable = attributes.getDrawable(1);
        Drawable previous = this.thumb;
        // The old drawable's callback is cleared before it is replaced, so it no longer points at
        // the seek bar.
        if (previous != null) {
            previous.setCallback(null);
        }
        this.thumb = drawable;
        if (drawable != null) {
            // The seek bar becomes the callback, so the drawable's invalidations reach the view.
            drawable.setCallback(seekBar);
            DrawableSupport.LayoutApi.setLayoutDirection(drawable, ((ViewSupport.LayoutAccess) null).getLayoutDirection(seekBar));
            if (drawable.isStateful()) {
                drawable.setState(seekBar.getDrawableState());
            }
            // This call can only use tint flags from an earlier load, because the tint attributes
            // are read further down; that is why applyThumbTint runs again at the end.
            applyThumbTint();
        }
        seekBar.invalidate();
        if (typedArray.hasValue(3)) {
            this.thumbTintMode = TintModes.parse(typedArray.getInt(3, -1), this.thumbTintMode);
            this.hasThumbTintMode = true;
        }
        if (typedArray.hasValue(2)) {
            this.thumbTintList = attributes.getColorStateList(2);
            this.hasThumbTint = true;
        }
        // The typed array is recycled before the final tint call, which is fine because the tint
        // values were already copied into fields.
        attributes.recycle();
        applyThumbTint();
    }

    public final void applyThumbTint() {
        Drawable drawable = this.thumb;
        if (drawable == null || (!this.hasThumbTint && !this.hasThumbTintMode)) {
            return;
        }
        // mutate gives this drawable its own state, so tinting it does not change other drawables
        // loaded from the same resource.
        Drawable mutate = drawable.mutate();
        this.thumb = mutate;
        if (this.hasThumbTint) {
            DrawableSupport.TintApi.setTintList(mutate, this.thumbTintList);
        }
        if (this.hasThumbTintMode) {
            DrawableSupport.TintApi.setTintMode(this.thumb, this.thumbTintMode);
        }
        // Reapplies the view's drawable state, so state-dependent tint colours match the current
        // state.
        if (this.thumb.isStateful()) {
            this.thumb.setState(this.seekBar.getDrawableState());
        }
    }

    /**
     * Draws nothing unless a drawable is set and max is above 1. The drawable is centred on the
     * origin using half its intrinsic size, or 1 when that size is negative. It is then drawn
     * max+1 times, stepping across the padded width. Example: width 220, 10 padding on each side
     * and max 4 give a step of 50 and marks at x 10, 60, 110, 160 and 210.
     */
    public final void drawTickMarks(Canvas canvas) {
        if (this.thumb != null) {
            SeekBar seekBar = this.seekBar;
            int max = seekBar.getMax();
            if (max > 1) {
                int intrinsicWidth = this.thumb.getIntrinsicWidth();
                int intrinsicHeight = this.thumb.getIntrinsicHeight();
                if (intrinsicWidth >= 0) {
                    intrinsicWidth /= 2;
                } else {
                    intrinsicWidth = 1;
                }
                if (intrinsicHeight >= 0) {
                    intrinsicHeight /= 2;
                } else {
                    intrinsicHeight = 1;
                }
                this.thumb.setBounds(-intrinsicWidth, -intrinsicHeight, intrinsicWidth, intrinsicHeight);
                float width = (float) ((seekBar.getWidth() - seekBar.getPaddingLeft()) - seekBar.getPaddingRight()) / max;
                // The save count is restored after the loop, so these translations do not carry
                // over into later drawing on the canvas.
                int save = canvas.save();
                // Integer division places the row on the vertical centre, rounded down for odd
                // heights.
                canvas.translate(seekBar.getPaddingLeft(), seekBar.getHeight() / 2);
                for (int i = 0; i <= max; i++) {
                    this.thumb.draw(canvas);
                    canvas.translate(width, 0.0f);
                }
                canvas.restoreToCount(save);
            }
        }
    }
}
