/*
 * Holds at most one value for fused polling and tracks progress in the inherited integer state.
 * State 16 means a value is ready, 32 that it was taken or cleared, 4 that it was disposed and 8
 * that fusion was requested.
 */
package app.sdk;

public final class QueueSubscriber<T> extends BasicSubscriber<T> {
    private static final long serialVersionUID = -5502432239815349361L;
    public T value;
    public final EventObserver<? super T> downstream;

    public QueueSubscriber(EventObserver<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void clear() {
        lazySet(32);
        this.value = null;
    }

    @Override
    public final void dispose() {
        set(4);
        this.value = null;
    }

    @Override
    public final boolean isEmpty() {
        return get() != 16;
    }

    @Override
    public final T poll() throws Exception {
        // poll hands out the value only in state 16, then drops it and moves to 32, so a second
        // poll returns null.
        if (get() == 16) {
            T retValue = this.value;
            this.value = null;
            lazySet(32);
            return retValue;
        }
        return null;
    }

    @Override
    public final int requestFusion() {
        lazySet(8);
        return 2;
    }
}
