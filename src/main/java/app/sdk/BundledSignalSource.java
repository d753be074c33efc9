/*
 * Supplies a bundled signal by submitting a task that is given this source, and through it the
 * extras, to the executor.
 */
package app.sdk;

import android.os.Bundle;

public final class BundledSignalSource implements SignalSource<BundledSignal> {
    public final Bundle extras;
    public final TaskExecutor source;

    public BundledSignalSource(DefaultTaskExecutor executor, Bundle bundle) {
        this.source = executor;
        this.extras = bundle;
    }

    @Override
    public final ResultFuture<BundledSignal> get() {
        // Each call submits a new task and returns that task's future.
        return this.source.submit(new BundledSignalTask(this));
    }
}
