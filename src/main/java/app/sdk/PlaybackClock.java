/*
 * Media clock whose position is baseTime plus the real time elapsed since startTime, scaled by the
 * playback speed while running. When stopped, the position is just baseTime.
 */
package app.sdk;

import android.os.SystemClock;

public final class PlaybackClock implements MediaPositionClock {
    public long baseTime;
    public PlaybackSpeed playbackParams;
    public boolean running;
    public long startTime;

    public final void setBaseTime(long baseTimeMs) {
        this.baseTime = baseTimeMs;
        if (this.running) {
            this.startTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public final PlaybackSpeed getPlaybackSpeed() {
        return this.playbackParams;
    }

    @Override
    public final void setPlaybackSpeed(PlaybackSpeed params) {
        // Rebasing first credits the time already elapsed at the old speed, so switching speed
        // does not rescale past playback.
        if (this.running) {
            setBaseTime(getPositionUs());
        }
        this.playbackParams = params;
    }

    @Override
    public final long getPositionUs() {
        long t = this.baseTime;
        if (this.running) {
            long f = SystemClock.elapsedRealtime() - this.startTime;
            PlaybackSpeed params = this.playbackParams;
            // At speed 1.0 the milliseconds are converted directly. Otherwise they are multiplied
            // by scaledUsPerMs; for example, 500 ms at 2000 adds 1,000,000.
            t += params.speed == 1.0f ? TimeUtil.msToUs(f) : f * params.scaledUsPerMs;
        }
        return t;
    }
}
