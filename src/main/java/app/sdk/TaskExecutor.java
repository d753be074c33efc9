/*
 * Holds an executor and a scheduler given at construction, plus a mutable pending future and a
 * volatile enabled flag that starts true. The third constructor argument is not stored.
 */
package app.sdk;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class TaskExecutor
{
    public final Executor executor;
    public final ScheduledExecutorService scheduler;

    public FutureResult<ScheduledTaskResult> pending;
    public volatile boolean enabled = true;

    public TaskExecutor(AdExecutor taskExecutor, ScheduledExecutorService scheduler, BasicExecutors basicExecutors)
    {
        executor = taskExecutor;
        this.scheduler = scheduler;
    }
}
