/*
 * Interpolates between gradient keyframes by lerping each stop position and blending each colour
 * at the given progress. Results are written into a single GradientData that is allocated once and
 * sized from the first keyframe's start gradient, so every call returns the same object.
 */
package app.sdk;

import java.util.List;

public final class GradientEvaluator extends KeyframeInterpolator {
    public final GradientData result;

    public GradientEvaluator(List list) {
        super(list);
        GradientData gradient = (GradientData) ((KeyframeEntry) list.get(0)).startValue;
        int length = gradient != null ? gradient.colors.length : 0;
        this.result = new GradientData(new float[length], new int[length]);
    }

    @Override
    public final Object valueAt(KeyframeEntry keyframe, float progress) {
        GradientData start = (GradientData) keyframe.startValue;
        GradientData end = (GradientData) keyframe.endValue;
        GradientData result = this.result;

        // Both ends must have equal stop counts; for example, 3 colours against 4 throws
        // IllegalArgumentException.
        if (start.colors.length != end.colors.length) {
            throw new IllegalArgumentException(StringBuilders.finish(new StringBuilder("Cannot interpolate between gradients. Lengths vary (")
                    .append(start.colors.length).append(""), end.colors.length, ")"));
        }

        for (int i = 0; i < start.colors.length; i++) {
            result.positions[i] = Interpolation.lerp(start.positions[i], end.positions[i], progress);
            result.colors[i] = ColorBlend.blend(progress, start.colors[i], end.colors[i]);
        }
        return result;
    }

}
