/*
 * Flushes the owner's queue and then enqueues the target under the key, as one task that can be
 * scheduled. Because the flush comes first, whatever was pending is flushed before this entry is
 * added.
 */
package app.sdk;

public final class ScheduledDispatchTask implements Runnable {
    public final TaskOwner owner;
    public final DispatchTarget target;
    public final String key;

    public ScheduledDispatchTask(TaskOwner taskOwner, DispatchTarget dispatchTarget, String key) {
        this.owner = taskOwner;
        this.target = dispatchTarget;
        this.key = key;
    }

    @Override
    public final void run() {
        TaskOwner taskOwner = this.owner;
        taskOwner.queue.flush();
        DispatchTarget dispatchTarget = this.target;
        String key = this.key;
        taskOwner.queue.enqueue(dispatchTarget, key);
    }
}
