/*
 * Plain mutable holder of a start time, an end time and a done flag, all zero or false until set.
 */
package app.sdk;

public final class TimingSnapshot {
    public long startTimeMs;
    public long endTimeMs;
    public boolean isDone;
}
