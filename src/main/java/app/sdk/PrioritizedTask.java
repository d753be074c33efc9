/*
 * Orders runnable tasks by scheduled time, earliest first. When two tasks share the same time, the
 * lower sequence number comes first, so the order is always total.
 */
package app.sdk;

public final  class PrioritizedTask implements Comparable  {
	/**
	 * Volatile, so a cancel flag set on one thread is seen by other threads.
	 */
	public volatile boolean cancelled;
	public final int sequence;
	public final long scheduledTime;
	public final Runnable task;

    @Override
    public final int compareTo(Object obj) {
        PrioritizedTask prioritizedTask = (PrioritizedTask) obj;
        long j = this.scheduledTime;
        long j2 = prioritizedTask.scheduledTime;
        int i = 0;
        // Explicit comparisons avoid the overflow that subtracting two longs could cause.
        int i2 = j < j2 ? -1 : j > j2 ? 1 : 0;
        if (i2 != 0) {
            return i2;
        }
        int i3 = this.sequence;
        int i4 = prioritizedTask.sequence;
        if (i3 < i4) {
            i = -1;
        } else if (i3 > i4) {
            i = 1;
        }
        return i;
    }

    public PrioritizedTask(ScheduledRunnable scheduledRunnable, Long l, int i) {
        this.task = scheduledRunnable;
        this.scheduledTime = l.longValue();
        this.sequence = i;
    }
}
