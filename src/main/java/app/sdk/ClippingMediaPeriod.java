/*
 * Wraps a MediaPeriod so that playback positions stop at endUs, where Long.MIN_VALUE means there
 * is no end. Most calls pass straight to the wrapped period. Load and buffered positions at or
 * past endUs are reported as Long.MIN_VALUE, and seek tolerances are trimmed to the clip.
 * Positions returned by seeks, track selection and discontinuities must lie within [0, endUs].
 * prepare must run first, because it stores the callback that onResult and onError later forward
 * to, naming this wrapper as the source. Sample streams are handed out as ClippingSampleStream
 * wrappers around the wrapped period's streams.
 */
package app.sdk;

import java.io.IOException;

public final class ClippingMediaPeriod implements MediaPeriod, ResultCallback4 {
    public ResultCallback4 callback;
    public final long endUs;
    public final MediaPeriod mediaPeriod;
    /**
     * Position reported by the next readDiscontinuity, where -9223372036854775807 means none. It
     * starts at 0, so the first readDiscontinuity reports 0 unless the wrapped period has a
     * discontinuity of its own.
     */
    public long pendingDiscontinuityUs;
    /**
     * Wrappers indexed like the streams array of the last selectTracks call. Entries may be null.
     */
    public ClippingSampleStream[] sampleStreams;

    public ClippingMediaPeriod(WrappedMediaPeriod period, long j) {
        this.mediaPeriod = period;
        this.sampleStreams = new ClippingSampleStream[0];
        this.pendingDiscontinuityUs = 0L;
        this.endUs = j;
    }

    @Override
    public final void onResult(MediaPeriod period) {
        ResultCallback4 finalResultCallback4 = this.callback;
        // getClass throws NullPointerException if prepare has not stored a callback yet. The
        // listener receives this wrapper, not the wrapped period.
        finalResultCallback4.getClass();
        finalResultCallback4.onResult(this);
    }

    @Override
    public final void discardBuffer(long j) {
        this.mediaPeriod.discardBuffer(j);
    }

    @Override
    public final long seekToUs(long j) {
        // A seek drops any pending discontinuity and resets each wrapper's sentEos flag before the
        // wrapped period moves.
        this.pendingDiscontinuityUs = -9223372036854775807L;
        for (ClippingSampleStream stream : this.sampleStreams) {
            if (stream != null) {
                stream.sentEos = false;
            }
        }
        long seekUs = this.mediaPeriod.seekToUs(j);
        boolean z = true;
        // The wrapped period may move the position, but a moved position must stay in [0, endUs].
        // With endUs 5_000_000, a request for 2_000_000 answered with 1_900_000 passes, while
        // 6_000_000 fails the state check.
        if (seekUs != j) {
            if (seekUs < 0 || (this.endUs != Long.MIN_VALUE && seekUs > this.endUs)) {
                z = false;
            }
        }
        Assertions.checkState(z);
        return seekUs;
    }

    @Override
    public final void reevaluateBuffer(long j) {
        this.mediaPeriod.reevaluateBuffer(j);
    }

    @Override
    public final void onError(SequenceableLoader source) {
        ResultCallback4 finalResultCallback4 = this.callback;
        finalResultCallback4.getClass();
        finalResultCallback4.onError(this);
    }

    @Override
    public final long getNextLoadPositionUs() {
        long j = this.mediaPeriod.getNextLoadPositionUs();
        // Load positions at or past the clip end read as Long.MIN_VALUE, the same value the
        // wrapped period returns when it has none.
        if (j == Long.MIN_VALUE || (this.endUs != Long.MIN_VALUE && j >= this.endUs)) {
            return Long.MIN_VALUE;
        }
        return j;
    }

    @Override
    public final void prepare(ResultCallback4 finalResultCallback4, long j) {
        this.callback = finalResultCallback4;
        this.mediaPeriod.prepare(this, j);
    }

    @Override
    public final long getAdjustedSeekPositionUs(long j, ByteRange byteRange) {
        // A zero position is returned without consulting the wrapped period.
        if (j == 0) {
            return 0L;
        }
        // Keep the tolerances within the range that ends at the clip end.
        long start = Util2.constrainValue(byteRange.startOffset, 0L, j);
        long j2 = byteRange.endOffset;
        long j3 = this.endUs;
        // The start is already capped at j, so the result can't fall below 0. The end is capped at
        // endUs - j, or left unbounded when endUs is Long.MIN_VALUE. For example, j 4_000_000,
        // endUs 5_000_000 and range (500_000, 2_000_000) give (500_000, 1_000_000).
        long end = Util2.constrainValue(j2, 0L, j3 == Long.MIN_VALUE ? Long.MAX_VALUE : j3 - j);
        // A new ByteRange is built only when a bound changed; otherwise the caller's instance goes
        // through as is.
        if (start != byteRange.startOffset || end != byteRange.endOffset) {
            byteRange = new ByteRange(start, end);
        }
        return this.mediaPeriod.getAdjustedSeekPositionUs(j, byteRange);
    }

    @Override
    public final long selectTracks(SampleStreamHolder[] selections, boolean[] zArr, SampleStream[] streams, boolean[] zArr2, long j) {
        this.sampleStreams = new ClippingSampleStream[streams.length];
        SampleStream[] childStreams = new SampleStream[streams.length];
        int i = 0;
        int i2 = 0;
        while (true) {
            if (i2 >= streams.length) {
                break;
            }
            // Incoming entries must be ClippingSampleStream wrappers or null, or this cast fails.
            // The wrapped period only ever sees their child streams.
            this.sampleStreams[i2] = (ClippingSampleStream) streams[i2];
            ClippingSampleStream stream = this.sampleStreams[i2];
            childStreams[i2] = stream != null ? stream.childStream : null;
            i2++;
        }
        // The wrapped period may replace or null out entries of childStreams, and the second loop
        // mirrors those changes back.
        long positionUs = this.mediaPeriod.selectTracks(selections, zArr, childStreams, zArr2, j);
        this.pendingDiscontinuityUs = -9223372036854775807L;
        boolean z = true;
        // Same bound as in seekToUs: a moved position must lie in [0, endUs].
        if (positionUs != j && (positionUs < 0 || (this.endUs != Long.MIN_VALUE && positionUs > this.endUs))) {
            z = false;
        }
        Assertions.checkState(z);
        // A wrapper is kept while it still wraps the same child, replaced when the child changed,
        // and cleared when the child is null. The result is written back into the caller's array.
        while (i < streams.length) {
            if (childStreams[i] == null) {
                this.sampleStreams[i] = null;
            } else {
                ClippingSampleStream stream2 = this.sampleStreams[i];
                if (stream2 == null || stream2.childStream != childStreams[i]) {
                    this.sampleStreams[i] = new ClippingSampleStream(this, childStreams[i]);
                }
            }
            streams[i] = this.sampleStreams[i];
            i++;
        }
        return positionUs;
    }

    @Override
    public final void maybeThrowPrepareError() throws IOException {
        this.mediaPeriod.maybeThrowPrepareError();
    }

    @Override
    public final boolean isLoading() {
        return this.mediaPeriod.isLoading();
    }

    @Override
    public final boolean continueLoading(long j) {
        return this.mediaPeriod.continueLoading(j);
    }

    @Override
    public final ItemList2 getTrackGroups() {
        return this.mediaPeriod.getTrackGroups();
    }

    @Override
    public final long readDiscontinuity() {
        if (hasPendingDiscontinuity()) {
            long j = this.pendingDiscontinuityUs;
            // The pending value is cleared before the recursive call, so that call goes straight
            // to the wrapped period and cannot loop.
            this.pendingDiscontinuityUs = -9223372036854775807L;
            // A discontinuity of the wrapped period takes precedence over the pending one.
            long discontinuityUs = readDiscontinuity();
            return discontinuityUs != -9223372036854775807L ? discontinuityUs : j;
        }
        long positionUs = this.mediaPeriod.readDiscontinuity();
        // The wrapped period's no-discontinuity sentinel passes through without the range checks.
        if (positionUs == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        boolean z = true;
        Assertions.checkState(positionUs >= 0);
        if (this.endUs != Long.MIN_VALUE && positionUs > this.endUs) {
            z = false;
        }
        Assertions.checkState(z);
        return positionUs;
    }

    @Override
    public final long getBufferedPositionUs() {
        long bufferedUs = this.mediaPeriod.getBufferedPositionUs();
        // As in getNextLoadPositionUs, buffering at or past the clip end reads as Long.MIN_VALUE.
        if (bufferedUs == Long.MIN_VALUE || (this.endUs != Long.MIN_VALUE && bufferedUs >= this.endUs)) {
            return Long.MIN_VALUE;
        }
        return bufferedUs;
    }

    public final boolean hasPendingDiscontinuity() {
        return this.pendingDiscontinuityUs != -9223372036854775807L;
    }
}
