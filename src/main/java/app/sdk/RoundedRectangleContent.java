/*
 * Builds and caches an Android Path for a rounded rectangle. The centre position, size and corner
 * radius each come from a keyframe animation. Each animation is added to the base layer and
 * reports back through onValueChanged, which invalidates the cached path and asks the drawable to
 * redraw. setContents gathers SIMULTANEOUSLY trim paths from the preceding contents into
 * pathTrimmer, which is applied to each freshly built path. addValueCallback routes three property
 * keys to the matching animation.
 */
package app.sdk;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class RoundedRectangleContent
        implements KeyframeAnimation.AnimationUpdateListener, KeyPathElement, PathContent {
    public final FloatAnimation cornerRadiusAnimation;
    public final AnimatedDrawable drawable;
    public final boolean hidden;
    public final String name;
    public final KeyframeAnimation<?, PointF> positionAnimation;
    public final RectF rectF = new RectF();
    /**
     * When this is true, the cached path is current and getPath returns it unchanged; when false,
     * the next getPath rebuilds the path.
     */
    public boolean pathDirty;
    public final Path path = new Path();
    public final PathTrimmer pathTrimmer = new PathTrimmer();
    public final KeyframeAnimation<?, PointF> sizeAnimation;

    public RoundedRectangleContent(AnimatedDrawable lottieDrawable, BaseLayer baseLayer, RoundedRectangleData roundedRectangleData) {
        this.name = roundedRectangleData.name;
        this.hidden = roundedRectangleData.hidden;
        this.drawable = lottieDrawable;
        this.positionAnimation = roundedRectangleData.position.createAnimation();
        this.sizeAnimation = roundedRectangleData.size.createAnimation();
        KeyframeAnimation<Float, Float> cornerRadius = roundedRectangleData.cornerRadius.createAnimation();
        // The same object is registered below through the local variable, so the cast only decides
        // the type under which getPath reads the radius.
        this.cornerRadiusAnimation = (FloatAnimation) cornerRadius;
        baseLayer.addAnimation(this.positionAnimation);
        baseLayer.addAnimation(this.sizeAnimation);
        baseLayer.addAnimation(cornerRadius);
        this.positionAnimation.addUpdateListener(this);
        this.sizeAnimation.addUpdateListener(this);
        cornerRadius.addUpdateListener(this);
    }

    @Override
    public final void onValueChanged() {
        // Clearing the flag makes the next getPath rebuild from the new animation values, and
        // invalidateSelf schedules that redraw.
        this.pathDirty = false;
        this.drawable.invalidateSelf();
    }

    @Override
    public final void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Only contentsBefore is scanned. Each matching trim path is stored and given this object
        // as a listener, so trim changes also trigger a rebuild.
        int n = 0;
        while (n < contentsBefore.size()) {
            Content content = contentsBefore.get(n);
            if (content instanceof TransformAnimator) {
                TransformAnimator trimPath = (TransformAnimator) content;
                if (trimPath.type == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                    ((List) this.pathTrimmer.trimPaths).add(trimPath);
                    trimPath.addListener(this);
                }
            }
            ++n;
        }
    }

    @Override
    public final void addValueCallback(ValueCallbackHolder valueCallbackHolder, Object property) {
        // Keys are compared by identity, so only these exact constant objects match; any other key
        // is ignored.
        if (property == LayoutConstants.endPoint) {
            this.sizeAnimation.setValueCallback(valueCallbackHolder);
        } else if (property == LayoutConstants.scratchPoint) {
            this.positionAnimation.setValueCallback(valueCallbackHolder);
        } else if (property == LayoutConstants.zeroFloat) {
            this.cornerRadiusAnimation.setValueCallback(valueCallbackHolder);
        }
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final Path getPath() {
        if (this.pathDirty) {
            return this.path;
        }
        // A hidden shape still gets its empty path cached, so later calls return it until a value
        // changes.
        this.path.reset();
        if (this.hidden) {
            this.pathDirty = true;
            return this.path;
        }
        Object object = this.sizeAnimation.getValue();
        // f and f2 are half the width and half the height. The radius is clamped to the smaller
        // half; for example, a size of 100x40 gives f=50 and f2=20, so a radius of 30 is cut to 20
        // and the short sides become full semicircles.
        float f = ((PointF) object).x / 2.0f;
        float f2 = ((PointF) object).y / 2.0f;
        float f3 = this.cornerRadiusAnimation == null ? 0.0f : this.cornerRadiusAnimation.getFloatValue();
        float f4 = Math.min(f, f2);
        if (f3 > f4) {
            f3 = f4;
        }
        object = this.positionAnimation.getValue();
        // The outline starts on the right edge just below the top-right corner. It then runs
        // clockwise on screen (y grows downward): down the right side, left along the bottom, up
        // the left side, then right along the top.
        this.path.moveTo(((PointF) object).x + f, ((PointF) object).y - f2 + f3);
        this.path.lineTo(((PointF) object).x + f, ((PointF) object).y + f2 - f3);
        // With a radius of 0, all four arc steps are skipped and the corners stay square.
        if (f3 > 0.0f) {
            // Each corner arc is drawn in a 2r square set into that corner. With centre (0,0),
            // f=50, f2=20 and r=10, this box is (30,0)-(50,20), and the 90-degree sweep from 0 to
            // 90 degrees runs from (50,10) to (40,20).
            this.rectF.set(((PointF) object).x + f - f3 * 2.0f, ((PointF) object).y + f2 - f3 * 2.0f, ((PointF) object).x + f, ((PointF) object).y + f2);
            this.path.arcTo(this.rectF, 0.0f, 90.0f, false);
        }
        this.path.lineTo(((PointF) object).x - f + f3, ((PointF) object).y + f2);
        if (f3 > 0.0f) {
            this.rectF.set(((PointF) object).x - f, ((PointF) object).y + f2 - f3 * 2.0f, ((PointF) object).x - f + f3 * 2.0f, ((PointF) object).y + f2);
            this.path.arcTo(this.rectF, 90.0f, 90.0f, false);
        }
        this.path.lineTo(((PointF) object).x - f, ((PointF) object).y - f2 + f3);
        if (f3 > 0.0f) {
            this.rectF.set(((PointF) object).x - f, ((PointF) object).y - f2, ((PointF) object).x - f + f3 * 2.0f, ((PointF) object).y - f2 + f3 * 2.0f);
            this.path.arcTo(this.rectF, 180.0f, 90.0f, false);
        }
        this.path.lineTo(((PointF) object).x + f - f3, ((PointF) object).y - f2);
        if (f3 > 0.0f) {
            this.rectF.set(((PointF) object).x + f - f3 * 2.0f, ((PointF) object).y - f2, ((PointF) object).x + f, ((PointF) object).y - f2 + f3 * 2.0f);
            this.path.arcTo(this.rectF, 270.0f, 90.0f, false);
        }
        this.path.close();
        // Trimming is applied after the outline is closed, so it acts on the whole perimeter.
        this.pathTrimmer.applyTrim(this.path);
        this.pathDirty = true;
        return this.path;
    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int n, ArrayList list, KeyPath keyPath2) {
        KeyPathUtils.resolve(keyPath, n, list, keyPath2, this);
    }
}
