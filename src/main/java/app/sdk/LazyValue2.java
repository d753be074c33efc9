/*
 * Forwards get to whatever delegate is stored when get is called. The delegate field is volatile,
 * so a replacement written on one thread is visible to get on other threads.
 */
package app.sdk;

public final class LazyValue2<T> implements DeferredValue<T>, AnalyticsCallback<T> {
    public static final DatabaseHelper UNINITIALIZED = new DatabaseHelper();
    public static final NoOpValue NO_OP_INITIALIZER = new NoOpValue();
    public AnalyticsCallback.Initializer<T> initializer;
    public volatile DeferredValue<T> delegate;

    public LazyValue2(DatabaseHelper initializer, DeferredValue delegate) {
        this.initializer = initializer;
        this.delegate = delegate;
    }

    @Override
    public final T get() {
        return delegate.get();
    }
}
