/*
 * Maps playback times in microseconds to positions through two parallel arrays, and answers a seek
 * time with the pair of entries around it. The constructor normalizes the arrays once;
 * getSeekPoints only reads them afterwards, and isSeekable reports whether any entries were
 * supplied.
 */
package app.sdk;

public final class ChunkSeekMap implements TimeSource {
    public final long durationUs;
    public final boolean hasPoints;
    public final long[] positions;
    public final long[] timesUs;

    public ChunkSeekMap(long durationUs, long[] positions, long[] timesUs) {
        // Each time pairs with the position at the same index, so arrays of unequal length are
        // rejected before anything is stored.
        Assertions.checkArgument(positions.length == timesUs.length);
        int length = timesUs.length;
        boolean hasPoints = length > 0;
        this.hasPoints = hasPoints;
        if (hasPoints && timesUs[0] > 0) {
            // Prepend a point at time zero so every seek time has a preceding entry.
            int size = length + 1;
            // Index 0 of both new arrays keeps Java's default of 0, so the added entry is time 0
            // at position 0 and the caller's entries shift up by one; e.g. times {500, 900} become
            // {0, 500, 900}.
            long[] paddedPositions = new long[size];
            this.positions = paddedPositions;
            long[] paddedTimes = new long[size];
            this.timesUs = paddedTimes;
            System.arraycopy(positions, 0, paddedPositions, 1, length);
            System.arraycopy(timesUs, 0, paddedTimes, 1, length);
        } else {
            // Empty input, or input whose first time is 0 or less, is kept as given without
            // copying.
            this.positions = positions;
            this.timesUs = timesUs;
        }
        this.durationUs = durationUs;
    }

    @Override
    public final RangePair getSeekPoints(long timeUs) {
        // With no entries both ends are the start point, in line with isSeekable returning false.
        if (!this.hasPoints) {
            TimeRangeZero start = TimeRangeZero.START;
            return new RangePair(start, start);
        }
        // The found index gives the first point; the second is the next entry unless this one
        // matches timeUs exactly or is the last. E.g. with times {0, 1000, 2000} and index 1 for
        // 1500, the points are 1000 and 2000.
        int index = Util2.binarySearchFloor(this.timesUs, timeUs, true);
        long[] times = this.timesUs;
        long[] positions = this.positions;
        long pointTime = times[index];
        TimeRangeZero point = new TimeRangeZero(pointTime, positions[index]);
        if (pointTime != timeUs && index != times.length - 1) {
            int next = index + 1;
            return new RangePair(point, new TimeRangeZero(times[next], positions[next]));
        }
        return new RangePair(point, point);
    }

    @Override
    public final boolean isSeekable() {
        return this.hasPoints;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
