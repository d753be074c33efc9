/*
 * Builds and maintains a MaterialButton background: a RippleDrawable whose content is an
 * InsetDrawable around a two-layer LayerDrawable (transparent surface-stroke layer, tinted stroked
 * layer) and whose mask is a white shape. rebuildBackground creates that structure from the
 * current fields and installs it. The getters find layers by fixed indices in it, and
 * setShapeAppearance, updatePadding and updateTint change the live layers or the button's padding.
 * Until rebuildBackground has run, rippleDrawable is null, so every getter returns null and those
 * updates skip the layers.
 */
package app.sdk;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.minolia.douughapp.R;
import com.google.android.material.button.MaterialButton;

import java.util.WeakHashMap;

public final class MaterialButtonHelper {
    public final MaterialButton button;
    public boolean checked;
    public int elevation;
    public boolean elevationOverlayEnabled = false;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    /**
     * While false, updatePadding rebuilds the whole background so the new insets take effect.
     */
    public boolean initialized = false;
    public int cornerRadius;
    public ColorStateList rippleColor;
    /**
     * The ripple mask is drawn with tint -1, which is opaque white, so the ripple is clipped to
     * the button's shape.
     */
    public MaterialShapeDrawable rippleMask;
    public RippleDrawable rippleDrawable;
    public ShapeAppearanceModel shapeAppearance;
    public ColorStateList strokeColor;
    public int strokeWidth;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public boolean pending = false;

    public MaterialButtonHelper(MaterialButton materialButton, ShapeAppearanceModel shapeAppearanceModel) {
        this.button = materialButton;
        this.shapeAppearance = shapeAppearanceModel;
    }

    public final InsetShapeDrawable getContentLayer() {
        LayerDrawable layerDrawable = this.rippleDrawable;
        // With exactly two layers it returns layer 1, with three or more it returns layer 2, and
        // with fewer than two it returns null.
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
            LayerDrawable layerDrawable2 = this.rippleDrawable;
            if (layerDrawable2.getNumberOfLayers() > 2) {
                return (InsetShapeDrawable) this.rippleDrawable.getDrawable(2);
            }
            return (InsetShapeDrawable) layerDrawable2.getDrawable(1);
        }
        return null;
    }

    public final MaterialShapeDrawable getShapeDrawable(boolean forceTransparent) {
        LayerDrawable layerDrawable = this.rippleDrawable;
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0) {
            // Layer 0 is the transparent surface-stroke layer, layer 1 the tinted background
            LayerDrawable layerDrawable2 = (LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable();
            if (!forceTransparent) {
                return (MaterialShapeDrawable) layerDrawable2.getDrawable(1);
            }
            return (MaterialShapeDrawable) layerDrawable2.getDrawable(0);
        }
        return null;
    }

    /**
     * The model is stored first so later rebuilds use it. Each existing layer gets it too, and
     * each getter is checked for null because the background may not be built yet.
     */
    public final void setShapeAppearance(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearance = shapeAppearanceModel;
        if (getShapeDrawable(false) != null) {
            getShapeDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getShapeDrawable(true) != null) {
            getShapeDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getContentLayer() != null) {
            getContentLayer().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    /**
     * The current padding is read before the insets change, so each side shifts by the difference
     * in insets. For example, top padding 20 with old inset 6 and new inset 10 becomes 24.
     */
    public final void updatePadding(int insetTop, int insetBottom) {
        WeakHashMap weakHashMap = ViewSupport.viewMap;
        MaterialButton materialButton = this.button;
        int paddingStart = ((ViewSupport.RelativePadding) null).getPaddingStart(materialButton);
        int paddingTop = materialButton.getPaddingTop();
        int paddingEnd = ((ViewSupport.RelativePadding) null).getPaddingEnd(materialButton);
        int paddingBottom = materialButton.getPaddingBottom();
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = insetBottom;
        this.insetTop = insetTop;
        if (!this.initialized) {
            rebuildBackground();
        }
        ((ViewSupport.RelativePadding) null).setPaddingRelative(materialButton, paddingStart, (paddingTop + insetTop) - oldInsetTop, paddingEnd, (paddingBottom + insetBottom) - oldInsetBottom);
    }

    /**
     * All three shape drawables are built from the current shapeAppearance, strokeWidth and
     * strokeColor, so fields must be set before this call for them to show.
     */
    public final void rebuildBackground() {
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(this.shapeAppearance);
        MaterialButton materialButton = this.button;
        materialShapeDrawable.initializeElevationOverlay(materialButton.getContext());
        DrawableTintCompat.Tinting.setTintList(materialShapeDrawable, this.tintList);
        PorterDuff.Mode mode = this.tintMode;
        // A null tintMode leaves the drawable's default mode in place.
        if (mode != null) {
            DrawableTintCompat.Tinting.setTintMode(materialShapeDrawable, mode);
        }
        float width = this.strokeWidth;
        ColorStateList colorStateList = this.strokeColor;
        materialShapeDrawable.setStrokeWidth(width);
        materialShapeDrawable.setStrokeColor(colorStateList);
        MaterialShapeDrawable materialShapeDrawable2 = new MaterialShapeDrawable(this.shapeAppearance);
        materialShapeDrawable2.setTint(0);
        float surfaceWidth = this.strokeWidth;
        // The surface layer's stroke uses colorSurface only when the elevation overlay is enabled;
        // otherwise it uses color 0, which is fully transparent.
        int surfaceColor = this.elevationOverlayEnabled ? ThemeColors.resolveColor(R.attr.colorSurface, materialButton) : 0;
        materialShapeDrawable2.setStrokeWidth(surfaceWidth);
        materialShapeDrawable2.setStrokeColor(ColorStateList.valueOf(surfaceColor));
        MaterialShapeDrawable materialShapeDrawable3 = new MaterialShapeDrawable(this.shapeAppearance);
        this.rippleMask = materialShapeDrawable3;
        DrawableTintCompat.Tinting.setTint(materialShapeDrawable3, -1);
        RippleDrawable rippleDrawable = new RippleDrawable(RippleColors.sanitize(this.rippleColor), new InsetDrawable(new LayerDrawable(new Drawable[]{materialShapeDrawable2, materialShapeDrawable}), this.insetLeft, this.insetTop, this.insetRight, this.insetBottom), this.rippleMask);
        // rippleDrawable is assigned before getShapeDrawable is called below, so the elevation
        // goes to the newly built layer rather than the old one.
        this.rippleDrawable = rippleDrawable;
        materialButton.setInternalBackground(rippleDrawable);
        MaterialShapeDrawable shapeDrawable = getShapeDrawable(false);
        if (shapeDrawable != null) {
            shapeDrawable.setElevation(this.elevation);
        }
    }

    /**
     * Re-applies stroke width and color to the existing layers without rebuilding. The surface
     * layer is only updated when the tinted layer exists, and its stroke color falls back to 0
     * when the overlay is off.
     */
    public final void updateTint() {
        int surfaceColor = 0;
        MaterialShapeDrawable shapeDrawable = getShapeDrawable(false);
        MaterialShapeDrawable shapeDrawable2 = getShapeDrawable(true);
        if (shapeDrawable != null) {
            float width = this.strokeWidth;
            ColorStateList colorStateList = this.strokeColor;
            shapeDrawable.setStrokeWidth(width);
            shapeDrawable.setStrokeColor(colorStateList);
            if (shapeDrawable2 != null) {
                float surfaceWidth = this.strokeWidth;
                if (this.elevationOverlayEnabled) {
                    surfaceColor = ThemeColors.resolveColor(R.attr.colorSurface, this.button);
                }
                shapeDrawable2.setStrokeWidth(surfaceWidth);
                shapeDrawable2.setStrokeColor(ColorStateList.valueOf(surfaceColor));
            }
        }
    }
}
