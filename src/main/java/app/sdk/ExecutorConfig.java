/*
 * Plain bundle of an executor, an active-view tracker and a result callback. It makes no null
 * checks and has no behaviour of its own.
 */
package app.sdk;

import java.util.concurrent.Executor;

public final class ExecutorConfig {
    public final ResultCallback callback;
    public final ActiveViewNotifier tracker;

    public final Executor executor;

    public ExecutorConfig(Executor executor, ActiveViewNotifier tracker, ResultCallback callback) {
        this.executor = executor;
        this.callback = callback;
        this.tracker = tracker;
    }
}
