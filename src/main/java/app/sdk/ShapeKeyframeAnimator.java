/*
 * Builds PathKeyframes from the inherited values, which must be a List; each call makes a new
 * keyframes object.
 */
package app.sdk;

import android.graphics.Path;

import java.util.List;

public final class ShapeKeyframeAnimator extends ValueListHolder {
    public ShapeKeyframeAnimator(Object obj, int i) {
        super(obj, i);
    }

    @Override
    public final PagingSource<PathKey, Path> createKeyframes() {
        return new PathKeyframes((List) this.values);
    }
}
