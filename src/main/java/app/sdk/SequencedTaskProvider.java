/*
 * Each get call returns a new future that maps the source future's result through
 * StringMapper.instance, with the mapping run on the given executor.
 */
package app.sdk;

import java.util.concurrent.Executor;

public final class SequencedTaskProvider implements SignalSource {
    public final FutureResult<String> source;
    public final Executor executor;

    public SequencedTaskProvider(FutureResult source, TaskExecutor executor) {
        this.source = source;
        this.executor = executor;
    }

    @Override
    public final FutureResult get() {
        return FutureUtils.transform(this.source, StringMapper.instance, this.executor);
    }
}
