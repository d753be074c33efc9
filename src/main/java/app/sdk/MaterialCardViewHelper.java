/*
 * Builds the drawables behind a Material card view and keeps them in step. They are a background
 * shape, a foreground shape, a ripple masked to the card shape, and a checked icon stacked in one
 * LayerDrawable. setShapeAppearance passes the model to each shape drawable that exists at that
 * moment; createLayerDrawable builds the ripple mask later from the current model. With compat
 * padding, the background and foreground are inset by amounts taken from the maximum elevation,
 * plus a corner compensation when shouldApplyCompensation holds. updateLayerInsets doubles those
 * amounts to position the checked icon.
 */
package app.sdk;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.minolia.douughapp.R;
import com.google.android.material.card.MaterialCardView;

import java.util.WeakHashMap;

public final class MaterialCardViewHelper {
    /**
     * Fallback icon used when a null icon is given; it exists only on API 28 and below, so newer
     * versions leave the icon slot null.
     */
    public static final ColorDrawable compatForegroundDrawable = Build.VERSION.SDK_INT <= 28 ? new ColorDrawable() : null;
    /**
     * About 0.7071. The point of an arc of radius r at 45 degrees sits r*(1-cos45) in from each
     * straight edge.
     */
    public static final double cos45Degrees = Math.cos(Math.toRadians(45.0d));
    public boolean backgroundDisabled;
    /**
     * contentPaddingStart and contentPaddingEnd, together with gravity, place the checked icon in
     * updateLayerInsets.
     */
    public int contentPaddingEnd;
    public int contentPaddingStart;
    public final MaterialCardView cardView;
    public final MaterialShapeDrawable foregroundShape;
    public ShapeAppearanceModel shapeAppearanceModel;
    public boolean shadowEnabled;
    public final MaterialShapeDrawable backgroundShape;
    public ColorStateList rippleColor;
    public ColorStateList strokeColor;
    public int strokeWidth;
    public Drawable checkedIcon;
    public ColorStateList checkedIconTint;
    public Drawable foregroundDrawable;
    public RippleDrawable rippleDrawable;
    public MaterialShapeDrawable rippleMask;
    public LayerDrawable cardLayer;
    /**
     * Base content padding that updateContentPaddingBounds offsets on every side.
     */
    public final Rect contentRect = new Rect();
    public int gravity;

    /**
     * Extra padding needed by one corner: ArcEdgeShape needs r*(1-cos45), ArcEdge needs r/2, and
     * any other type needs none. For r=10 this gives about 2.93, 5 and 0.
     */
    public static float compensatedRadius(DefaultMeasurer edge, float radius) {
        if (edge instanceof ArcEdgeShape) {
            return (float) ((1.0d - cos45Degrees) * radius);
        }
        if (edge instanceof ArcEdge) {
            return radius / 2.0f;
        }
        return 0.0f;
    }

    public MaterialCardViewHelper(MaterialCardView cardView, AttributeSet attrs, int defStyleAttr) {
        this.backgroundDisabled = false;
        this.cardView = cardView;
        // Background styling is read from the card's attributes, with the Material card style as
        // the default.
        this.backgroundShape = new MaterialShapeDrawable(cardView.getContext(), attrs, defStyleAttr, R.style.Widget_MaterialComponents_CardView);
        this.backgroundShape.initializeElevationOverlay(cardView.getContext());
        this.backgroundShape.initializeShadow();
        ShapeAppearanceModel.Builder cardViewShapeBuilder = this.backgroundShape.drawableState.shapeAppearanceModel.toBuilder();
        TypedArray attributes = cardView.getContext().obtainStyledAttributes(attrs, StyleableAttrs.CardView, defStyleAttr, R.style.CardView);
        // When attribute index 3 is present, its dimension becomes the size of all four corners;
        // otherwise the background's own model is kept.
        if (attributes.hasValue(3)) {
            cardViewShapeBuilder.setAllCornerSizes(attributes.getDimension(3, 0.0f));
        }
        // Created before setShapeAppearance so it receives the model; rippleMask is still null at
        // that point and is skipped.
        this.foregroundShape = new MaterialShapeDrawable();
        setShapeAppearance(cardViewShapeBuilder.build());
        // Recycled only after the last read, as a TypedArray must not be used once recycled.
        attributes.recycle();
    }

    public final void setShapeAppearance(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        this.backgroundShape.setShapeAppearanceModel(shapeAppearanceModel);
        // A shadow is drawn only for a round-rect shape; any other corner treatment hides it.
        this.backgroundShape.shadowHidden = !this.backgroundShape.isRoundRect();
        if (this.foregroundShape != null) {
            this.foregroundShape.setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (this.rippleMask != null) {
            this.rippleMask.setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    /**
     * mutate gives the icon its own state, so tint and alpha don't reach other users of the same
     * drawable. Alpha 255 shows the icon while the card is checked, and 0 hides it.
     */
    public final void setCheckedIcon(Drawable icon) {
        if (icon != null) {
            this.checkedIcon = icon.mutate();
            DrawableHelper.Compat.setTintList(this.checkedIcon, this.checkedIconTint);
            boolean checked = this.cardView.isChecked();
            Drawable drawable = this.checkedIcon;
            if (drawable != null) {
                drawable.setAlpha(checked ? 255 : 0);
            }
        } else {
            this.checkedIcon = compatForegroundDrawable;
        }
        // If the layer stack already exists, the icon is swapped in; before createLayerDrawable
        // runs, only the field changes.
        if (this.cardLayer != null) {
            this.cardLayer.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, this.checkedIcon);
        }
    }

    /**
     * Builds the ripple and the three-layer stack lazily; later calls return the same
     * LayerDrawable.
     */
    public final LayerDrawable createLayerDrawable() {
        if (this.rippleDrawable == null) {
            int[] checkedStateSet = CardStates.stateSet;
            this.rippleMask = new MaterialShapeDrawable(this.shapeAppearanceModel);
            this.rippleDrawable = new RippleDrawable(this.rippleColor, null, this.rippleMask);
        }
        if (this.cardLayer == null) {
            this.cardLayer = new LayerDrawable(new Drawable[]{this.rippleDrawable, this.foregroundShape, this.checkedIcon});
            // Layer index 2 holds the checked icon, and the id lets setCheckedIcon replace it.
            this.cardLayer.setId(2, R.id.mtrl_card_checked_layer_id);
        }
        return this.cardLayer;
    }

    public final void updateBackgroundAndForeground() {
        // With the background disabled, only the foreground is replaced.
        if (!this.backgroundDisabled) {
            this.cardView.setBackgroundInternal(wrapWithPadding(this.backgroundShape));
        }
        this.cardView.setForeground(wrapWithPadding(this.foregroundDrawable));
    }

    /**
     * Example: max elevation 4 with no compensation gives vertical ceil(4*1.5) = 6 and horizontal
     * 4. Without compat padding both are 0.
     */
    public final CardInsetDrawable wrapWithPadding(Drawable drawable) {
        int horizontalPadding;
        int verticalPadding;
        if (this.cardView.getUseCompatPadding()) {
            verticalPadding = (int) Math.ceil(this.cardView.getMaxCardElevation() * 1.5f + (shouldApplyCompensation() ? getMaxCompensation() : 0.0f));
            horizontalPadding = (int) Math.ceil(this.cardView.getMaxCardElevation() + (shouldApplyCompensation() ? getMaxCompensation() : 0.0f));
        } else {
            horizontalPadding = 0;
            verticalPadding = 0;
        }
        return new CardInsetDrawable(drawable, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    public final float getMaxCompensation() {
        // Top-left uses its resolved size directly, while the other three corners measure against
        // the background's current bounds, so those results change with the bounds.
        float compensateForTopLeft = compensatedRadius(this.shapeAppearanceModel.topLeftCorner, this.backgroundShape.getTopLeftCornerResolvedSize());
        float compensateForTopRight = compensatedRadius(this.shapeAppearanceModel.topRightCorner, this.backgroundShape.drawableState.shapeAppearanceModel.topRightCornerSize.getCornerSize(this.backgroundShape.getBoundsAsRectF()));
        float maxTopCornerCompensation = Math.max(compensateForTopLeft, compensateForTopRight);
        float compensateForBottomRight = compensatedRadius(this.shapeAppearanceModel.bottomRightCorner, this.backgroundShape.drawableState.shapeAppearanceModel.bottomRightCornerSize.getCornerSize(this.backgroundShape.getBoundsAsRectF()));
        float compensateForBottomLeft = compensatedRadius(this.shapeAppearanceModel.bottomLeftCorner, this.backgroundShape.drawableState.shapeAppearanceModel.bottomLeftCornerSize.getCornerSize(this.backgroundShape.getBoundsAsRectF()));
        float maxBottomCornerCompensation = Math.max(compensateForBottomRight, compensateForBottomLeft);
        return Math.max(maxTopCornerCompensation, maxBottomCornerCompensation);
    }

    public final void updateContentPaddingBounds() {
        // Adds the corner compensation when corners must not overlap content and the shape is not
        // a round rect, or when shouldApplyCompensation holds. It then subtracts the round-radius
        // inset the card already applies with compat padding. The int cast truncates: for example,
        // 2.93 minus 0 gives 2.
        int compensationMargin = (int) ((((this.cardView.getPreventCornerOverlap() && !this.backgroundShape.isRoundRect()) || shouldApplyCompensation()) ? getMaxCompensation() : 0.0f)
                - (this.cardView.getPreventCornerOverlap() && this.cardView.getUseCompatPadding()
                ? (float) ((1.0d - cos45Degrees) * this.cardView.getCardViewRadius()) : 0.0f));
        Rect rect = this.contentRect;
        // The same margin is added to each side of contentRect.
        this.cardView.setAncestorContentPadding(rect.left + compensationMargin, rect.top + compensationMargin, rect.right + compensationMargin, rect.bottom + compensationMargin);
    }

    /**
     * Does nothing until createLayerDrawable has built the stack.
     */
    public final void updateLayerInsets(int availableWidth, int availableHeight) {
        if (this.cardLayer != null) {
            int verticalInset;
            int horizontalInset;
            if (this.cardView.getUseCompatPadding()) {
                // Twice the per-side amounts from wrapWithPadding, so both edges are covered.
                verticalInset = (int) Math.ceil((this.cardView.getMaxCardElevation() * 1.5f + (shouldApplyCompensation() ? getMaxCompensation() : 0.0f)) * 2.0f);
                horizontalInset = (int) Math.ceil((this.cardView.getMaxCardElevation() + (shouldApplyCompensation() ? getMaxCompensation() : 0.0f)) * 2.0f);
            } else {
                verticalInset = 0;
                horizontalInset = 0;
            }
            int gravity = this.gravity;
            int layerPaddingLeft;
            // 8388613 equals Gravity.END and 80 equals Gravity.BOTTOM. Example: width 100,
            // paddings 8 and 8, inset 0. END gives left 84 and right 8; otherwise left is 8 and
            // right is 84.
            if ((gravity & 8388613) == 8388613) {
                layerPaddingLeft = availableWidth - this.contentPaddingStart - this.contentPaddingEnd - horizontalInset;
            } else {
                layerPaddingLeft = this.contentPaddingStart;
            }
            int layerPaddingBottom = (gravity & 80) == 80 ? this.contentPaddingStart : availableHeight - this.contentPaddingStart - this.contentPaddingEnd - verticalInset;
            int layerPaddingRight;
            if ((gravity & 8388613) == 8388613) {
                layerPaddingRight = this.contentPaddingStart;
            } else {
                layerPaddingRight = availableWidth - this.contentPaddingStart - this.contentPaddingEnd - horizontalInset;
            }
            int layerPaddingTop = (gravity & 80) == 80 ? availableHeight - this.contentPaddingStart - this.contentPaddingEnd - verticalInset : this.contentPaddingStart;
            WeakHashMap<View, ViewAnimation> animators = ViewHelper.animators;
            int insetLeft;
            int insetRight;
            // In right-to-left layout (direction 1), left and right swap, so END ends up on the
            // left.
            if (ViewHelper.Direction.getLayoutDirection(this.cardView) == 1) {
                insetRight = layerPaddingLeft;
                insetLeft = layerPaddingRight;
            } else {
                insetRight = layerPaddingRight;
                insetLeft = layerPaddingLeft;
            }
            // Only layer 2, the checked icon, gets insets.
            this.cardLayer.setLayerInset(2, insetLeft, layerPaddingTop, insetRight, layerPaddingBottom);
        }
    }

    /**
     * All three conditions must hold: overlap prevention, a round-rect shape and compat padding.
     */
    public final boolean shouldApplyCompensation() {
        return this.cardView.getPreventCornerOverlap() && this.backgroundShape.isRoundRect() && this.cardView.getUseCompatPadding();
    }
}
