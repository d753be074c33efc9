/*
 * Precomputes, once at class load, a 101-entry lookup table that maps evenly spaced inputs on 0..1
 * to outputs of an S-shaped curve, then answers computeFling queries by linear interpolation
 * between neighbouring entries, giving both the distance fraction and the local slope as velocity.
 */
package app.sdk;

public final class FlingCurve {
    /**
     * Entry i holds the output for input i/100, from near 0 at entry 0 up to exactly 1 at entry
     * 100.
     */
    public static final float[] splineTable = new float[101];

    static {
        // For each sample, bisect the spline parameter until the curve hits the sample, then store the other curve's value there.
        float[] y = new float[101];
        // start and start2 are not reset between samples: inputs grow and both curves rise with
        // their parameter, so each new root lies at or above the previous one; only the upper
        // bound returns to 1.
        float start = 0.0f;
        int i = 0;
        float start2 = 0.0f;
        outer:
        while (i < 100) {
            int i2 = i + 1;
            float x2 = ((float) i) / 100;
            float end = 1.0f;
            while (true) {
                float midpoint = ((end - start) / 2.0f) + start;
                float tempS = 1.0f - midpoint;
                float coefficient = midpoint * 3.0f * tempS;
                float cube = midpoint * midpoint * midpoint;
                // Input curve: 3t(1−t)(0.175(1−t) + 0.35t) + t³, a cubic from 0 at t = 0 to 1 at t
                // = 1.
                float xEst = ((midpoint * 0.35000002f) + (tempS * 0.175f)) * coefficient + cube;
                // Stop once within 1e-5 of the target, then read the output curve 3t(1−t)(0.5(1−t)
                // + t) + t³ at that t.
                if (Math.abs(xEst - x2) < 1.0E-5d) {
                    splineTable[i] = ((tempS * 0.5f) + midpoint) * coefficient + cube;
                    float end2 = 1.0f;
                    while (true) {
                        float midpoint2 = ((end2 - start2) / 2.0f) + start2;
                        float tempS2 = 1.0f - midpoint2;
                        float coefficient2 = midpoint2 * 3.0f * tempS2;
                        float cube2 = midpoint2 * midpoint2 * midpoint2;
                        float xEst2 = ((tempS2 * 0.5f) + midpoint2) * coefficient2 + cube2;
                        if (Math.abs(xEst2 - x2) < 1.0E-5d) {
                            y[i] = ((midpoint2 * 0.35000002f) + (tempS2 * 0.175f)) * coefficient2 + cube2;
                            i = i2;
                            continue outer;
                        }
                        if (xEst2 > x2) {
                            end2 = midpoint2;
                            continue;
                        }
                        start2 = midpoint2;
                    }
                }
                if (xEst > x2) {
                    end = midpoint;
                } else {
                    start = midpoint;
                }
            }
        }
        // The loop covers samples 0 to 99, so the final entries are pinned to 1.
        y[100] = 1.0f;
        splineTable[100] = 1.0f;
    }

    /**
     * time is expected in 0..1; at 1 or more the result is distance 1 and velocity 0, and at or
     * below -0.01 the index turns negative and the array read throws.
     */
    public static final FlingResult computeFling(float time) {
        float steps = 100;
        int index = (int) (steps * time);
        float velocity;
        float distance;
        if (index < 100) {
            float x1 = index / steps;
            int i = index + 1;
            float[] fArr = splineTable;
            float y1 = fArr[index];
            // Slope over one 0.01-wide step, e.g. time 0.255 gives index 25 and velocity
            // (table[26] − table[25]) / 0.01.
            velocity = (fArr[i] - y1) / (i / steps - x1);
            distance = CloudBridgeSettingsFetcher.lerp(time, x1, velocity, y1);
        } else {
            distance = 1.0f;
            velocity = 0.0f;
        }
        return new FlingResult(distance, velocity);
    }

    public static final class FlingResult {
        public final float distanceCoefficient;
        public final float velocityCoefficient;

        public FlingResult(float distanceCoefficient2, float velocityCoefficient2) {
            this.distanceCoefficient = distanceCoefficient2;
            this.velocityCoefficient = velocityCoefficient2;
        }

        @Override // java.lang.Object
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof FlingResult)) {
                return false;
            }
            FlingResult flingResult = (FlingResult) other;
            if (!Intrinsics.areEqual(this.distanceCoefficient, flingResult.distanceCoefficient)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.velocityCoefficient, flingResult.velocityCoefficient)) {
                return false;
            }
            return true;
        }

        @Override // java.lang.Object
        public int hashCode() {
            // Combines the float bit patterns as distance·31 + velocity.
            return Float.floatToIntBits(this.velocityCoefficient) + (Float.floatToIntBits(this.distanceCoefficient) * 31);
        }

        @Override // java.lang.Object
        public String toString() {
            return "FlingResult(distanceCoefficient=" + this.distanceCoefficient + ", velocityCoefficient=" + this.velocityCoefficient + ')';
        }
    }
}
