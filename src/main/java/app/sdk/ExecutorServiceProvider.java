/*
 * Each get call returns a new WrappedExecutor around a fresh single-thread executor;
 * ExecutorHolder keeps one shared provider.
 */
package app.sdk;

import java.util.concurrent.Executors;

public final class ExecutorServiceProvider implements Supplier {
    public static final class ExecutorHolder {
        public static final ExecutorServiceProvider INSTANCE = new ExecutorServiceProvider();
    }

    @Override
    public final Object get() {
        return new WrappedExecutor(Executors.newSingleThreadExecutor());
    }
}
