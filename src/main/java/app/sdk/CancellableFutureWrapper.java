/*
 * Forwarding future that releases its FutureSource on cancel and then cancels the delegate.
 */
package app.sdk;

public final class CancellableFutureWrapper extends ForwardingFuture<DeferredValue> {
    public final FutureSource source;

    public CancellableFutureWrapper(FutureSource futureSource) {
        this.source = futureSource;
    }

    @Override
    public final boolean cancel(boolean z) {
        // The release runs first and happens even when the delegate refuses to cancel.
        FutureSource.release(this.source);
        return this.delegate.cancel(z);
    }
}
