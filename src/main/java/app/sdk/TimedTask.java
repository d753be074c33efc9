/*
 * Abstract Runnable carrying a mutable time in milliseconds and a task context; the no-argument
 * constructor uses 0 and the default context.
 */
package app.sdk;

public abstract class TimedTask implements Runnable {
    public TaskContext callback;
    public long timeMillis;

    public TimedTask(long timeMillis, TaskContext context) {
        this.timeMillis = timeMillis;
        this.callback = context;
    }

    public TimedTask() {
        this(0L, TaskContexts.DEFAULT);
    }
}
