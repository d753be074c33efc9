/*
 * Layer that hands drawing, key-path resolution and bounds to an inner LayerGroup built from this
 * layer's descriptor. The group is created and given its contents once, at construction. Every
 * override forwards its arguments to the group unchanged, except bounds, which first run the base
 * computation.
 */
package app.sdk;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;

public final class ContainerLayer extends BaseLayer {
    public final LayerGroup compositionLayer;

    public ContainerLayer(Host lottieDrawable, LayerDescriptor layerModel) {
        super(lottieDrawable, layerModel);
        // The group's descriptor is named "__container" and reuses this layer's id, so key paths
        // resolved through the group carry that id.
        ContainerDescriptor containerDescriptor = new ContainerDescriptor("__container", layerModel.id, false);
        this.compositionLayer = new LayerGroup(lottieDrawable, this, containerDescriptor);
        // Both lists are empty, so the group starts with no contents of its own.
        this.compositionLayer.setContents(Collections.emptyList(), Collections.emptyList());
    }

    @Override
    public final void drawLayer(Canvas canvas, Matrix matrix, int alpha) {
        // The caller's matrix and alpha are forwarded as they are, with no extra transform applied
        // here.
        this.compositionLayer.drawLayer(canvas, matrix, alpha);
    }

    @Override
    public final void resolveChildKeyPath(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath) {
        this.compositionLayer.resolveChildKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
    }

    @Override
    public final void computeBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // The base bounds come first. The group's bounds then use the base's boundsMatrix:
        // parentMatrix, then the parents' transforms when applyParents, then this layer's transform.
        super.computeBounds(outBounds, parentMatrix, applyParents);
        this.compositionLayer.computeBounds(outBounds, this.boundsMatrix, applyParents);
    }
}
