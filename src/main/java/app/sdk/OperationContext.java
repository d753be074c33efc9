/*
 * Bundles an executor, event store, result cache and task runner into one object so they travel
 * together; fields are final, set once, and not null-checked.
 */
package app.sdk;

import java.util.concurrent.Executor;

public final class OperationContext {
    public final Executor executor;
    public final EventStore eventStore;
    public final ResultCache resultCache;
    public final TaskRunner taskRunner;

    public OperationContext(Executor executor, EventStore eventStore, ResultCache resultCache, TaskRunner taskRunner) {
        this.executor = executor;
        this.eventStore = eventStore;
        this.resultCache = resultCache;
        this.taskRunner = taskRunner;
    }
}
