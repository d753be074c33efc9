/*
 * Returns the same timeline, built once in the constructor, for every requested time. zza is
 * always false and zzc returns the start time given at construction.
 */
package app.sdk;

public class FixedTimeSource implements ech {
    public final long startTimeUs;
    public final cch timeline;

    public FixedTimeSource(long startTimeUs, long position) {
        this.startTimeUs = startTimeUs;
        // A zero position reuses the shared fch.c instead of building a new range.
        fch timeRangeZero = position == 0L ? fch.c : new fch(0L, position);
        this.timeline = new cch(timeRangeZero, timeRangeZero);
    }

    @Override
    public final cch a(long timeUs) {
        return this.timeline;
    }

    @Override
    public final boolean zza() {
        return false;
    }

    @Override
    public final long zzc() {
        return this.startTimeUs;
    }
}
