/*
 * Wraps a MediaPeriod whose timeline is shifted by offsetUs: every position passed in is lowered
 * by offsetUs before it reaches the wrapped period, and every position returned is raised by it,
 * with Long.MIN_VALUE passed back unchanged. prepare stores the caller's callback and hands this
 * object to the wrapped period as its callback, so onResult and onError report the wrapper rather
 * than the child. selectTracks strips TimeOffsetSampleStream wrappers going in and wraps the
 * chosen streams coming out. prepare must run before the wrapped period calls back, since listener
 * is null until then.
 */
package app.sdk;

import java.io.IOException;

public final class OffsetMediaPeriod implements MediaPeriod, MediaPeriodCallback {
    public MediaPeriodCallback listener;
    public final MediaPeriod mediaPeriod;
    /**
     * Microseconds added to positions the wrapped period reports; with 1,000,000, a child position
     * of 4,000,000 is reported as 5,000,000.
     */
    public final long offsetUs;

    public OffsetMediaPeriod(MediaPeriod mediaPeriod, long offsetUs) {
        this.mediaPeriod = mediaPeriod;
        this.offsetUs = offsetUs;
    }

    @Override
    public final void onResult(MediaPeriod mediaPeriod) {
        MediaPeriodCallback callback = this.listener;
        callback.getClass();
        // getClass on a null listener throws NullPointerException, so a callback arriving before
        // prepare fails here.
        callback.onResult(this);
    }

    @Override
    public final void discardBuffer(long positionUs) {
        this.mediaPeriod.discardBuffer(positionUs - this.offsetUs);
    }

    @Override
    public final long seekToUs(long positionUs) {
        long j = this.offsetUs;
        // With offsetUs 1,000,000, seekToUs(5,000,000) asks the child for 4,000,000, and a child
        // result of 3,900,000 comes back as 4,900,000.
        return this.mediaPeriod.seekToUs(positionUs - j) + j;
    }

    @Override
    public final void reevaluateBuffer(long positionUs) {
        this.mediaPeriod.reevaluateBuffer(positionUs - this.offsetUs);
    }

    @Override
    public final void onError(SourceInfo sourceInfo) {
        MediaPeriodCallback callback = this.listener;
        callback.getClass();
        callback.onError(this);
    }

    @Override
    public final long getBufferedPositionUs() {
        long bufferedPositionUs = this.mediaPeriod.getBufferedPositionUs();
        // Adding the offset to Long.MIN_VALUE would yield a near-minimum number that looks like a
        // real position, so the sentinel is returned as is.
        return bufferedPositionUs == Long.MIN_VALUE ? Long.MIN_VALUE : bufferedPositionUs + this.offsetUs;
    }

    @Override
    public final void prepare(MediaPeriodCallback callback, long positionUs) {
        this.listener = callback;
        this.mediaPeriod.prepare(this, positionUs - this.offsetUs);
    }

    @Override
    public final boolean isLoading() {
        return this.mediaPeriod.isLoading();
    }

    @Override
    public final boolean continueLoading(long positionUs) {
        return this.mediaPeriod.continueLoading(positionUs - this.offsetUs);
    }

    @Override
    public final long getAdjustedSeekPositionUs(long positionUs, ByteRange parameters) {
        long j = this.offsetUs;
        return this.mediaPeriod.getAdjustedSeekPositionUs(positionUs - j, parameters) + j;
    }

    @Override
    public final long selectTracks(SampleStreamHolder[] selections, boolean[] retainFlags, SampleStream[] streams, boolean[] resetFlags, long positionUs) {
        // Unwrap the offset streams before handing them to the wrapped period
        SampleStream[] childStreams = new SampleStream[streams.length];
        for (int i = 0; i < streams.length; i++) {
            // Every non-null entry must be a TimeOffsetSampleStream, or this cast throws
            // ClassCastException.
            TimeOffsetSampleStream stream = (TimeOffsetSampleStream) streams[i];
            childStreams[i] = stream != null ? stream.source : null;
        }
        MediaPeriod period = this.mediaPeriod;
        long offset = this.offsetUs;
        // The child may clear or replace entries of childStreams, which the loop below compares
        // against the existing wrappers.
        long selectedPositionUs = period.selectTracks(selections, retainFlags, childStreams, resetFlags, positionUs - offset);
        // Rewrap streams that are new or changed
        for (int i = 0; i < streams.length; i++) {
            SampleStream childStream = childStreams[i];
            if (childStream == null) {
                streams[i] = null;
            } else {
                SampleStream current = streams[i];
                // A wrapper that still holds the same child stream is kept, so the caller sees the
                // same object for streams that did not change.
                if (current == null || ((TimeOffsetSampleStream) current).source != childStream) {
                    streams[i] = new TimeOffsetSampleStream(childStream, offset);
                }
            }
        }
        // The child's chosen start position is shifted back into the outer timeline.
        return selectedPositionUs + offset;
    }

    @Override
    public final void maybeThrowPrepareError() throws IOException {
        this.mediaPeriod.maybeThrowPrepareError();
    }

    @Override
    public final TrackGroupList getTrackGroups() {
        return this.mediaPeriod.getTrackGroups();
    }

    @Override
    public final long getNextLoadPositionUs() {
        long nextLoadPositionUs = this.mediaPeriod.getNextLoadPositionUs();
        // This marker, Long.MIN_VALUE, passes through unshifted like the sentinels in the
        // other getters.
        return nextLoadPositionUs == Long.MIN_VALUE ? Long.MIN_VALUE : nextLoadPositionUs + this.offsetUs;
    }

    @Override
    public final long getReadPositionUs() {
        long readPositionUs = this.mediaPeriod.getReadPositionUs();
        return readPositionUs == Long.MIN_VALUE ? Long.MIN_VALUE : readPositionUs + this.offsetUs;
    }
}
