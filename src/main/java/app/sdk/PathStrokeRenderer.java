/*
 * Base for stroked shape content in an animated vector composition. It owns a stroke Paint whose
 * opacity, width, dash pattern, dash offset and optional color filter come from keyframe
 * animations registered on the layer, and any change to them invalidates the drawable. setContents
 * groups the sibling path contents by the individual trim path that governs them; until it runs,
 * pathGroups is empty and nothing is drawn. draw strokes each untrimmed group as one merged path,
 * and for a trimmed group it measures the total length and strokes only the trimmed span, path by
 * path.
 */
package app.sdk;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public abstract class PathStrokeRenderer implements KeyframeAnimation.AnimationListener, KeyPathContent, DrawableContent {
    /**
     * Scratch path that getBounds and draw rebuild on every call; it holds no state between calls.
     */
    public final Path combinedPath = new Path();
    /**
     * Null until addValueCallback receives a color-filter callback; each such call replaces or
     * clears it.
     */
    public ValueCallbackAnimation colorFilterAnimation;
    public final CompositionDrawable lottieDrawable;
    public final ContentLayer layer;
    public final IntAnimation opacityAnimation;
    /**
     * Filled only by setContents; entries are appended and never removed.
     */
    public final ArrayList pathGroups = new ArrayList();
    public final ContentPaint strokePaint;
    public final PathMeasure pathMeasure = new PathMeasure();
    /**
     * Holds one transformed path at a time while a trimmed group is drawn, so the source paths are
     * not modified.
     */
    public final Path tempPath = new Path();
    public final RectF bounds = new RectF();
    public final FloatAnimation widthAnimation;
    public final FloatAnimation dashOffsetAnimation;
    public final ArrayList dashAnimations;
    /**
     * Same length as dashAnimations: draw overwrites entry i with the clamped, scaled current
     * value of animation i on every frame.
     */
    public final float[] dashValues;

    /**
     * Paths that are stroked together, plus the individual-mode trim path that limits them, which
     * is null when none applies.
     */
    public static final class PathGroup {
        public final TrimPathContent trimPath;
        public final ArrayList paths = new ArrayList<>();

        public PathGroup(TrimPathContent trimPath) {
            this.trimPath = trimPath;
        }
    }

    /**
     * Each animation is added to the layer and also gets this renderer as its update listener, so
     * any change in progress triggers onValueChanged. dashOffset may be null, and then draw uses
     * an offset of 0.
     */
    public PathStrokeRenderer(CompositionDrawable drawable, ContentLayer layer, Paint.Cap cap, Paint.Join join, float miter, AnimatableIntValue opacity, AnimatableFloat width, List<AnimatableFloat> dashPattern, AnimatableFloat dashOffset) {
        this.lottieDrawable = drawable;
        this.layer = layer;
        this.strokePaint = new ContentPaint(1);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeCap(cap);
        this.strokePaint.setStrokeJoin(join);
        this.strokePaint.setStrokeMiter(miter);
        this.opacityAnimation = (IntAnimation) opacity.createAnimation();
        this.widthAnimation = (FloatAnimation) width.createAnimation();
        if (dashOffset == null) {
            this.dashOffsetAnimation = null;
        } else {
            this.dashOffsetAnimation = (FloatAnimation) dashOffset.createAnimation();
        }
        this.dashAnimations = new ArrayList(dashPattern.size());
        this.dashValues = new float[dashPattern.size()];
        for (int i = 0; i < dashPattern.size(); i++) {
            this.dashAnimations.add(dashPattern.get(i).createAnimation());
        }
        layer.addAnimation(this.opacityAnimation);
        layer.addAnimation(this.widthAnimation);
        for (int i2 = 0; i2 < this.dashAnimations.size(); i2++) {
            layer.addAnimation((KeyframeAnimation) this.dashAnimations.get(i2));
        }
        KeyframeAnimation offsetAnimation = this.dashOffsetAnimation;
        if (offsetAnimation != null) {
            layer.addAnimation(offsetAnimation);
        }
        this.opacityAnimation.addUpdateListener(this);
        this.widthAnimation.addUpdateListener(this);
        for (int i3 = 0; i3 < dashPattern.size(); i3++) {
            ((KeyframeAnimation) this.dashAnimations.get(i3)).addUpdateListener(this);
        }
        KeyframeAnimation offsetAnimation2 = this.dashOffsetAnimation;
        if (offsetAnimation2 != null) {
            offsetAnimation2.addUpdateListener(this);
        }
    }

    @Override
    public final void onValueChanged() {
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public final void setContents(List<ShapeContent> contentsBefore, List<ShapeContent> contentsAfter) {
        PathGroup currentGroup = null;
        TrimPathContent trimPathBefore = null;
        // The scan runs from the end toward the start, so the trim path kept is the
        // individual-mode one with the lowest index.
        for (int size = contentsBefore.size() - 1; size >= 0; size--) {
            ShapeContent content = contentsBefore.get(size);
            // Only trim paths in individual mode are considered; trim paths in other modes are
            // ignored here.
            if ((content instanceof TrimPathContent) && ((TrimPathContent) content).mode == DefaultRequestHandler.Type.INDIVIDUALLY) {
                trimPathBefore = (TrimPathContent) content;
            }
        }
        if (trimPathBefore != null) {
            trimPathBefore.addListener(this);
        }
        // Runs backwards, so each path joins the group of the nearest individual trim path after
        // it. e.g. [P1, T, P2] gives a group of P2 under trimPathBefore, then a group of P1 under
        // T.
        for (int size2 = contentsAfter.size() - 1; size2 >= 0; size2--) {
            ShapeContent content = contentsAfter.get(size2);
            if ((content instanceof TrimPathContent) && ((TrimPathContent) content).mode == DefaultRequestHandler.Type.INDIVIDUALLY) {
                if (currentGroup != null) {
                    this.pathGroups.add(currentGroup);
                }
                currentGroup = new PathGroup((TrimPathContent) content);
                ((TrimPathContent) content).addListener(this);
            } else {
                if (content instanceof PathContent) {
                    if (currentGroup == null) {
                        currentGroup = new PathGroup(trimPathBefore);
                    }
                    currentGroup.paths.add((PathContent) content);
                }
            }
        }
        // Stores the last open group; without this the paths read after the final trim-path
        // boundary would be dropped.
        if (currentGroup != null) {
            this.pathGroups.add(currentGroup);
        }
    }

    @Override
    public final void resolveKeyPath(ContentKeyPath keyPath, int i, ArrayList arrayList, ContentKeyPath currentPartialKeyPath) {
        ContentUtils.resolveKeyPath(keyPath, i, arrayList, currentPartialKeyPath, this);
    }

    @Override
    public void addValueCallback(ValueCallback callback, Object property) {
        // Properties are matched by identity against LayoutConstants keys, and any other key is
        // ignored.
        if (property == LayoutConstants.MODE_FOUR) {
            this.opacityAnimation.setValueCallback(callback);
            return;
        }
        if (property == LayoutConstants.twoFloat) {
            this.widthAnimation.setValueCallback(callback);
            return;
        }
        if (property == LayoutConstants.emptyColorFilter) {
            // The previous filter animation is removed from the layer first. A null callback then
            // clears it; otherwise a new callback animation is registered and listened to.
            ValueCallbackAnimation previous = this.colorFilterAnimation;
            if (previous != null) {
                this.layer.removeAnimation(previous);
            }
            if (callback == null) {
                this.colorFilterAnimation = null;
                return;
            }
            ValueCallbackAnimation filterAnimation = new ValueCallbackAnimation(callback, null);
            this.colorFilterAnimation = filterAnimation;
            filterAnimation.addUpdateListener(this);
            this.layer.addAnimation(filterAnimation);
        }
    }

    @Override
    public final void getBounds(RectF rectF, Matrix matrix, boolean z) {
        this.combinedPath.reset();
        for (int i = 0; i < this.pathGroups.size(); i++) {
            PathGroup pathGroup = (PathGroup) this.pathGroups.get(i);
            for (int i2 = 0; i2 < pathGroup.paths.size(); i2++) {
                this.combinedPath.addPath(((PathContent) pathGroup.paths.get(i2)).getPath(), matrix);
            }
        }
        this.combinedPath.computeBounds(this.bounds, false);
        float width = this.widthAnimation.getFloatValue();
        RectF strokeBounds = this.bounds;
        float halfWidth = width / 2.0f;
        strokeBounds.set(strokeBounds.left - halfWidth, strokeBounds.top - halfWidth, strokeBounds.right + halfWidth, strokeBounds.bottom + halfWidth);
        rectF.set(this.bounds);
        rectF.set(rectF.left - 1.0f, rectF.top - 1.0f, rectF.right + 1.0f, rectF.bottom + 1.0f);
        TraceSections.end();
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix, int i) {
        float offset;
        float[] points = (float[]) GraphicsUtils.POINTS.get();
        points[0] = 0.0f;
        points[1] = 0.0f;
        points[2] = 37394.73f;
        points[3] = 39575.234f;
        matrix.mapPoints(points);
        float startX = points[0];
        // a matrix that collapses either axis leaves nothing to draw
        if (startX == points[2] || points[1] == points[3]) {
            TraceSections.end();
            return;
        }
        IntAnimation opacity = this.opacityAnimation;
        // Scales the parent alpha i (0..255) by the opacity percentage (0..100): e.g. i 255 with
        // opacity 50 gives (1.0 * 50 / 100) * 255 = 127.5, cast to 127.
        int alpha = (int) (((i / 255.0f) * opacity.getIntValue(opacity.getCurrentKeyframe(), opacity.getInterpolatedProgress()) / 100.0f) * 255.0f);
        PointF pointF = ContentUtils.tempPoint;
        // Clamping keeps the alpha within Paint's 0..255 range even when opacity keyframes go
        // below 0 or above 100.
        int clampedAlpha = Math.max(0, Math.min(255, alpha));
        ContentPaint paint = this.strokePaint;
        paint.setAlpha(clampedAlpha);
        float width = this.widthAnimation.getFloatValue();
        // The width follows the matrix scale. A result of zero or less means there is nothing
        // visible, so draw returns before touching the dash pattern.
        paint.setStrokeWidth(GraphicsUtils.getScale(matrix) * width);
        if (paint.getStrokeWidth() <= 0.0f) {
            TraceSections.end();
            return;
        }
        // With no dash animations the paint's path effect is never set.
        if (this.dashAnimations.isEmpty()) {
            TraceSections.end();
        } else {
            float scale = GraphicsUtils.getScale(matrix);
            for (int i2 = 0; i2 < this.dashAnimations.size(); i2++) {
                float[] values = this.dashValues;
                values[i2] = ((Float) ((KeyframeAnimation) this.dashAnimations.get(i2)).getValue()).floatValue();
                // Even indices are dash lengths, raised to at least 1, and odd indices are gaps,
                // raised to at least 0.1, before scaling. e.g. 0.5 and 0.05 at scale 2 become 2.0
                // and 0.2.
                if (i2 % 2 == 0) {
                    float dash = values[i2];
                    float clampedDash = 1.0f;
                    if (dash < 1.0f) {
                        values[i2] = 1.0f;
                    } else {
                        clampedDash = dash;
                    }
                    values[i2] = clampedDash;
                } else {
                    float gap = values[i2];
                    float clampedGap = 0.1f;
                    if (gap < 0.1f) {
                        values[i2] = 0.1f;
                    } else {
                        clampedGap = gap;
                    }
                    values[i2] = clampedGap;
                }
                values[i2] = values[i2] * scale;
            }
            KeyframeAnimation offsetAnimation = this.dashOffsetAnimation;
            if (offsetAnimation == null) {
                offset = 0.0f;
            } else {
                offset = ((Float) offsetAnimation.getValue()).floatValue() * scale;
            }
            // A new DashPathEffect is built on every frame from the reused dashValues array.
            paint.setPathEffect(new DashPathEffect(this.dashValues, offset));
            TraceSections.end();
        }
        ValueCallbackAnimation filterAnimation = this.colorFilterAnimation;
        if (filterAnimation != null) {
            paint.setColorFilter((ColorFilter) filterAnimation.getValue());
        }
        for (int i3 = 0; i3 < this.pathGroups.size(); i3++) {
            PathGroup pathGroup = (PathGroup) this.pathGroups.get(i3);
            TrimPathContent groupTrimPath = pathGroup.trimPath;
            Path path = this.combinedPath;
            // A first pass sums the lengths of all contours across the group's transformed paths,
            // so the trim percentages apply to the group as a whole.
            if (groupTrimPath != null) {
                path.reset();
                for (int size = pathGroup.paths.size() - 1; size >= 0; size--) {
                    path.addPath(((PathContent) pathGroup.paths.get(size)).getPath(), matrix);
                }
                PathMeasure pathMeasure = this.pathMeasure;
                pathMeasure.setPath(path, false);
                float length = pathMeasure.getLength();
                while (pathMeasure.nextContour()) {
                    length += pathMeasure.getLength();
                }
                TrimPathContent trimPath = pathGroup.trimPath;
                // The value of trimPath.opacityAnimation is read as degrees of a full turn, and
                // the values of scaleAnimation and rotationAnimation as percentages of the length,
                // each shifted by that offset. e.g. length 200 with 90, 0 and 50 gives offset 50,
                // start 50 and end 150.
                float trimOffset = (((Float) trimPath.opacityAnimation.getValue()).floatValue() * length) / 360.0f;
                float trimStart = ((((Float) trimPath.scaleAnimation.getValue()).floatValue() * length) / 100.0f) + trimOffset;
                float trimEnd = ((((Float) trimPath.rotationAnimation.getValue()).floatValue() * length) / 100.0f) + trimOffset;
                int size2 = pathGroup.paths.size() - 1;
                float currentLength = 0.0f;
                // Walks the paths in reverse list order. currentLength is the distance already
                // covered along the group, and each path is compared with the trimStart..trimEnd
                // span.
                while (size2 >= 0) {
                    Path segmentPath = this.tempPath;
                    segmentPath.set(((PathContent) pathGroup.paths.get(size2)).getPath());
                    segmentPath.transform(matrix);
                    pathMeasure.setPath(segmentPath, false);
                    float length2 = pathMeasure.getLength();
                    float overflow;
                    // When trimEnd passes the total length, the overflow wraps to the group's
                    // beginning. e.g. length 200 and end 250 give overflow 50, so a first path of
                    // length 80 keeps fraction 0 to 0.625.
                    if (trimEnd > length && (overflow = trimEnd - length) < currentLength + length2 && currentLength < overflow) {
                        float startFraction = trimStart > length ? (trimStart - length) / length2 : 0.0f;
                        GraphicsUtils.applyTrimPath(segmentPath, startFraction, Math.min(overflow / length2, 1.0f), 0.0f);
                        canvas.drawPath(segmentPath, paint);
                    } else {
                        float segmentEnd = currentLength + length2;
                        // Paths that end before trimStart or begin after trimEnd are skipped.
                        if (!(segmentEnd < trimStart) && !(currentLength > trimEnd)) {
                            // A path lying fully inside the span is drawn whole, without trimming.
                            if (segmentEnd <= trimEnd && trimStart < currentLength) {
                                canvas.drawPath(segmentPath, paint);
                            } else {
                                // Otherwise only the covered fraction is kept. e.g. currentLength
                                // 100, length2 100 and span 150..300 give 0.5 to 1.0.
                                GraphicsUtils.applyTrimPath(segmentPath, trimStart < currentLength ? 0.0f : (trimStart - currentLength) / length2, trimEnd > segmentEnd ? 1.0f : (trimEnd - currentLength) / length2, 0.0f);
                                canvas.drawPath(segmentPath, paint);
                            }
                        }
                    }
                    currentLength += length2;
                    size2--;
                }
                TraceSections.end();
            } else {
                // Untrimmed groups are merged into one transformed path and stroked with a single
                // drawPath call.
                path.reset();
                for (int size3 = pathGroup.paths.size() - 1; size3 >= 0; size3--) {
                    path.addPath(((PathContent) pathGroup.paths.get(size3)).getPath(), matrix);
                }
                TraceSections.end();
                canvas.drawPath(path, paint);
                TraceSections.end();
            }
        }
        TraceSections.end();
    }
}
