/*
 * Creates scale, rotation and opacity float animations from a trim-path spec. It registers each
 * one on the layer and listens to their updates. Any change in one of them is fanned out to the
 * listeners added through addListener. The spec's hidden flag and mode are kept as plain fields,
 * and content updates are ignored.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.List;

public final class TransformAnimator implements DrawContent, AnimationSource.Listener {
    public final TrimPathSpec.Mode mode;
    public final FloatAnimation opacityAnimation;
    public final FloatAnimation rotationAnimation;
    public final FloatAnimation scaleAnimation;
    public final boolean hidden;
    /**
     * Holds AnimationSource.Listener instances; the list is raw, so the cast on dispatch is where
     * a wrong type would fail.
     */
    public final ArrayList listeners = new ArrayList();

    public TransformAnimator(AnimationLayer layer, TrimPathSpec trimPath) {
        // Throws on a null trimPath before any field is read from it.
        trimPath.getClass();
        this.hidden = trimPath.hidden;
        this.mode = trimPath.mode;
        AnimationSource<Float, Float> scale = trimPath.scale.createAnimation();
        this.scaleAnimation = (FloatAnimation) scale;
        AnimationSource<Float, Float> rotation = trimPath.rotation.createAnimation();
        this.rotationAnimation = (FloatAnimation) rotation;
        AnimationSource<Float, Float> opacity = trimPath.opacity.createAnimation();
        this.opacityAnimation = (FloatAnimation) opacity;
        layer.addAnimation(scale);
        layer.addAnimation(rotation);
        layer.addAnimation(opacity);
        // Listens to all three animations, so a change to any of them triggers a single
        // onValueChanged fan-out.
        scale.addUpdateListener(this);
        rotation.addUpdateListener(this);
        opacity.addUpdateListener(this);
    }

    @Override
    public final void onValueChanged() {
        // Reads size() on each pass, so a listener added during dispatch is also notified in the
        // same pass.
        for (int i = 0; i < this.listeners.size(); i++) {
            ((AnimationSource.Listener) this.listeners.get(i)).onValueChanged();
        }
    }

    @Override
    public final void setContents(List<DrawContent> contentsBefore, List<DrawContent> contentsAfter) {
    }

    public final void addListener(AnimationSource.Listener listener) {
        this.listeners.add(listener);
    }
}
