/*
 * Runs a wrapped task and logs any RuntimeException through the owning dispatcher's logger instead
 * of letting it escape; a null task does nothing.
 */
package app.sdk;

public final class SafeRunnable implements Runnable {
    public final TaskDispatcher owner;
    public final Runnable task;

    public SafeRunnable(TaskDispatcher taskDispatcher, Runnable runnable) {
        this.owner = taskDispatcher;
        this.task = runnable;
    }

    @Override
    public final void run() {
        // Throws NullPointerException up front when owner is null, even if the task would succeed.
        this.owner.getClass();
        if (this.task != null) {
            try {
                this.task.run();
            } catch (RuntimeException e) {
                TaskDispatcher taskDispatcher = this.owner;
                ContextEnvironment.log(taskDispatcher.logger, e, true, "Unexpected exception from asynchronous task", new Object[0]);
            }
        }
    }
}
