/*
 * Keeps key frames as parallel time and value arrays sorted by time, and addKey inserts each new
 * pair at its sorted position.
 */
package app.sdk;

import java.util.Arrays;

public final class KeyFrameSpline {
    public CurveFit curve;
    public int size;
    public double[] times;
    public double[] derivatives;
    public float[] values;

    public final void addKey(float f, double d) {
        // The new length comes from values, so times and values must have the same length on
        // entry.
        int length = this.values.length + 1;
        // binarySearch returns the match index, or minus the insertion point minus one. For
        // example, times [0,1,2] with d=1.5 give -3, so index 2 and the result [0,1,1.5,2]. An
        // equal time is inserted before the existing one, not replaced.
        int index = Arrays.binarySearch(this.times, d);
        if (index < 0) {
            index = (-index) - 1;
        }
        this.times = Arrays.copyOf(this.times, length);
        this.values = Arrays.copyOf(this.values, length);
        // Derivatives are dropped and replaced by a zero-filled array of the new length.
        this.derivatives = new double[length];
        double[] times = this.times;
        // Shifts the times and values from index onward one slot right to free the slot.
        System.arraycopy(times, index, times, index + 1, (length - index) - 1);
        System.arraycopy(this.values, index, this.values, index + 1, (length - index) - 1);
        this.times[index] = d;
        this.values[index] = f;
    }

    @Override
    public final String toString() {
        return "pos =" + Arrays.toString(this.times) + " period=" + Arrays.toString(this.values);
    }
}
