/*
 * Tracks gaps between successive timestamps and flags any gap that differs from the first gap by
 * more than 1,000,000. The first sample sets the start, and the second fixes the baseline gap.
 * Each later sample sets or clears a flag in a rolling window of 15 slots. isStable reports true
 * after more than 15 samples when no slot in the window is flagged.
 */
package app.sdk;

import java.util.Arrays;

public final class IntervalTracker {
    public long firstTimestamp;
    public long intervalBaseline;
    public long lastTimestamp;
    public long sampleCount;
    public long validCount;
    public long intervalSum;
    public int outlierCount;
    public final boolean[] outlierFlags = new boolean[15];

    /**
     * firstTimestamp, intervalBaseline and lastTimestamp are kept, but sampleCount goes back to 0,
     * so the next sample overwrites the start.
     */
    public final void reset() {
        this.sampleCount = 0L;
        this.validCount = 0L;
        this.intervalSum = 0L;
        this.outlierCount = 0;
        Arrays.fill(this.outlierFlags, false);
    }

    public final boolean isStable() {
        long l = this.sampleCount;
        // Needs at least 16 samples, so the window has wrapped once, and no outlier among the
        // latest 15 slots.
        return l > 15L && this.outlierCount == 0;
    }

    public final void addSample(long l) {
        long l2 = this.sampleCount;
        if (l2 == 0L) {
            this.firstTimestamp = l;
        } else {
            long l3;
            if (l2 == 1L) {
                l3 = l - this.firstTimestamp;
                this.intervalBaseline = l3;
                // The first gap becomes both the fixed baseline and the first valid sum entry.
                this.intervalSum = l3;
                this.validCount = 1L;
            } else {
                l3 = l - this.lastTimestamp;
                // The slot is sampleCount mod 15. For example, the sample taken at count 16 reuses
                // slot 1, so each slot reflects its latest sample.
                int n = (int)(l2 % 15L);
                // With a baseline of 16,666,667, a gap of 17,700,000 differs by 1,033,333 and
                // counts as an outlier. The baseline is never updated after the second sample.
                boolean bl = Math.abs(l3 - this.intervalBaseline) > 1000000L;
                if (bl) {
                    boolean[] blArray = this.outlierFlags;
                    if (!blArray[n]) {
                        blArray[n] = true;
                        ++this.outlierCount;
                    }
                } else {
                    // Only in-range gaps add to validCount and intervalSum; outliers are left out
                    // of the sum.
                    ++this.validCount;
                    this.intervalSum += l3;
                    boolean[] blArray = this.outlierFlags;
                    if (blArray[n]) {
                        blArray[n] = false;
                        --this.outlierCount;
                    }
                }
            }
        }
        ++this.sampleCount;
        this.lastTimestamp = l;
    }

    public IntervalTracker() {
    }
}
