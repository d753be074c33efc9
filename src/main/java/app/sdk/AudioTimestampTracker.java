/*
 * Turns the 32-bit frame counter from AudioTrack.getTimestamp into a 64-bit position by counting
 * wraparounds between successive reads. reset clears the counters, updateTimestamp advances them,
 * and getPosition and getNanoTime report the last successful sample.
 */
package app.sdk;

import android.annotation.TargetApi;
import android.media.AudioTimestamp;
import android.media.AudioTrack;

@TargetApi(19)
public final class AudioTimestampTracker extends AudioTrackClock {
    public long lastFramePosition;
    public long position;
    public final AudioTimestamp timestamp;
    public long wrapCount;

    public AudioTimestampTracker() {
        this.timestamp = new AudioTimestamp();
    }

    @Override
    public final void reset(AudioTrack audioTrack, boolean z) {
        // The base reset runs first, and then the counters are zeroed so a new track starts from
        // position zero.
        super.reset(audioTrack, z);
        this.wrapCount = 0L;
        this.lastFramePosition = 0L;
        this.position = 0L;
    }

    @Override
    public final boolean updateTimestamp() {
        // On failure, lastFramePosition, wrapCount and position keep their last successful values.
        boolean timestamp = this.audioTrack.getTimestamp(this.timestamp);
        if (timestamp) {
            long framePosition = this.timestamp.framePosition;
            // A decreasing frame position counts as a 32-bit wraparound
            if (this.lastFramePosition > framePosition) {
                this.wrapCount++;
            }
            this.lastFramePosition = framePosition;
            // With wrapCount 1 and framePosition 100, position is 100 + 4294967296 = 4294967396.
            this.position = framePosition + (this.wrapCount << 32);
        }
        return timestamp;
    }

    @Override
    public final long getNanoTime() {
        return this.timestamp.nanoTime;
    }

    @Override
    public final long getPosition() {
        return this.position;
    }
}
