/*
 * A Future that forwards get, timed get, isCancelled, isDone and toString to the delegate held by
 * SimpleDelegatingFuture. Each method casts this to that subclass, so every instance must be one.
 */
package app.sdk;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class DelegatingFuture<V> implements Future<V> {
    public final String describeDelegate() {
        return ((SimpleDelegatingFuture) this).delegate.toString();
    }

    @Override
    public final V get() throws InterruptedException, ExecutionException {
        return (V) ((SimpleDelegatingFuture) this).delegate.get();
    }

    @Override
    public final boolean isCancelled() {
        return ((SimpleDelegatingFuture) this).delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return ((SimpleDelegatingFuture) this).delegate.isDone();
    }

    /**
     * Shows the delegate's text, not this wrapper's.
     */
    @Override
    public final String toString() {
        return describeDelegate();
    }

    @Override
    public final V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return (V) ((SimpleDelegatingFuture) this).delegate.get(timeout, unit);
    }
}
