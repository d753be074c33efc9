/*
 * Produces a future that combines two inputs through an InputToTypeSetObserver on the default task
 * executor. Both inputs are results that are already complete with null, so the combined future
 * can run as soon as it starts.
 */
package app.sdk;

public final class CombinedTaskProvider implements Provider2<CombinedSignal> {
    public ListeningExecutorService pendingResult;

    public CombinedTaskProvider(TaskExecutor executor) {
    }

    @Override
    public final PendingResult<CombinedSignal> get() {
        new SettableResult<>();
        CompletedResult kvstoreCompletion = FutureUtils.immediate(null);
        if (ServiceHolder.INSTANCE.tertiaryStore
                .get(AdFlags.EXTRA_SIGNAL_ENABLED).booleanValue()) {
            kvstoreCompletion = FutureUtils.immediate(null);
        }
        CompletedResult storeDataCompletion = FutureUtils.immediate(null);

        Object[] arrayOfFutures = new PendingResult[]{kvstoreCompletion, storeDataCompletion};
        ListCursor emptyCursor = ImmutableList.b;
        // The array is cloned and checked for null elements before the immutable list is built, so
        // the list owns its own copy.
        Object[] copiedFutures = (Object[]) arrayOfFutures.clone();
        int length = copiedFutures.length;
        ArrayChecks.checkElementsNotNull(length, copiedFutures);
        ArrayBackedList futures = ImmutableList.D(length, copiedFutures);

        InputToTypeSetObserver combiner = new InputToTypeSetObserver(kvstoreCompletion, storeDataCompletion);

        TaskExecutor executor = TaskExecutors.DEFAULT;

        // The combining task is attached to the future before start() is called, so the task is
        // already in place when the future begins running.
        TaskFuture result = new TaskFuture<>(futures, true, false);
        result.task = new ExecutableTask(result, combiner, executor);
        result.start();

        return result;
    }
}
