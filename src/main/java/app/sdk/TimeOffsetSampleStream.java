/*
 * Shifts the timestamps of a wrapped SampleStream by offsetUs. Skip targets are moved back into
 * the source's timeline, read sample times are moved forward, and other calls pass through.
 */
package app.sdk;

import java.io.IOException;

public final class TimeOffsetSampleStream implements SampleStream {
    public final long offsetUs;
    public final SampleStream source;

    public TimeOffsetSampleStream(SampleStream sampleStream, long j) {
        this.source = sampleStream;
        this.offsetUs = j;
    }

    @Override
    public final int skipData(long j) {
        // With offset 1_000_000, a target of 3_000_000 skips the source to 2_000_000.
        return this.source.skipData(j - this.offsetUs);
    }

    @Override
    public final int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int i) {
        int result = this.source.readData(formatHolder, buffer, i);
        // Only a result of -4 adjusts buffer.timeUs. The sum is clamped at 0, so with offset
        // -1_000_000 a 500_000 sample time becomes 0.
        if (result == -4) {
            buffer.timeUs = Math.max(0L, buffer.timeUs + this.offsetUs);
        }
        return result;
    }

    @Override
    public final boolean isReady() {
        return this.source.isReady();
    }

    @Override
    public final void maybeThrowError() throws IOException {
        this.source.maybeThrowError();
    }
}
