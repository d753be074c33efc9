/*
 * Each get call submits SourceCallable.INSTANCE to the executor and returns the future of that new
 * task.
 */
package app.sdk;

public final class SourceProvider implements Provider2<SourceResult> {

    public final ListeningExecutor executor;

    public SourceProvider(ExecutorProvider executorProvider) {
        this.executor = executorProvider;
    }

    @Override
    public final Future2<SourceResult> get() {
        return this.executor.submit(SourceCallable.INSTANCE);
    }
}
