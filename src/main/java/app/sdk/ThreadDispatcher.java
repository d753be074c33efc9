/*
 * Sends every dispatched task to the default scheduler as a blocking task and ignores the
 * coroutine context; dispatchYield differs only by passing true as the scheduler's last flag.
 */
package app.sdk;

public final class ThreadDispatcher extends CoroutineDispatcherBase {
    /**
     * One shared instance; the dispatcher keeps no state.
     */
    public static final ThreadDispatcher INSTANCE = new ThreadDispatcher();

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        DefaultScheduler blockingDispatcher = DispatcherRegistry.DEFAULT;
        TaskContext taskMode = TaskContexts.BLOCKING;
        blockingDispatcher.scheduler.dispatchTask(runnable, taskMode, false);
    }

    @Override
    public final void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        DefaultScheduler blockingDispatcher = DispatcherRegistry.DEFAULT;
        TaskContext taskMode = TaskContexts.BLOCKING;
        blockingDispatcher.scheduler.dispatchTask(runnable, taskMode, true);
    }
}
