/*
 * Value object holding a progress indicator's current value, its float range and a step count,
 * compared field by field.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressBarRangeInfo {
    /**
     * Shared constant with current 0, range 0 to 0 and 0 steps.
     */
    public static final ProgressBarRangeInfo Indeterminate = new ProgressBarRangeInfo(0.0f, new FloatValueRange(0.0f, 0.0f), 0);
    public final float current;
    public final int steps;
    public final ValueRange<Float> range;

    public ProgressBarRangeInfo(float current, ValueRange<Float> range, int steps) {
        // range must be non-null; equals and hashCode call into it without checks.
        Intrinsics.checkNotNullParameter(range, "range");
        this.current = current;
        this.range = range;
        this.steps = steps;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProgressBarRangeInfo)) {
            return false;
        }
        ProgressBarRangeInfo progressBarRangeInfo = (ProgressBarRangeInfo) obj;
        if (this.current != progressBarRangeInfo.current) {
            return false;
        }
        if (!Intrinsics.areEqual(this.range, progressBarRangeInfo.range)) {
            return false;
        }
        if (this.steps != progressBarRangeInfo.steps) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is (floatToIntBits(current) * 31 + range hash) * 31 + steps; for Indeterminate,
        // the bits of 0.0f are 0, so this gives range hash * 31 + 0.
        return (this.range.hashCode() + (Float.floatToIntBits(this.current) * 31)) * 31 + this.steps;
    }

    @Override
    public final String toString() {
        return "ProgressBarRangeInfo(current=" + this.current + ", range=" + this.range + ", steps=" + this.steps + ')';
    }
}
