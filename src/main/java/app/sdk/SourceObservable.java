/*
 * Observable that, for each subscription, wraps the observer in a default-value observer and
 * subscribes that wrapper to the source. The only constructor sets the default value to null.
 */
package app.sdk;

public final class SourceObservable<T> extends Observable<T> {
    public final T defaultValue;
    public final Source<? extends T> source;

    public SourceObservable(SubscribableSource source) {
        this.source = source;
        this.defaultValue = null;
    }

    @Override
    public final void subscribeActual(SourceObserver<? super T> observer) {
        DefaultValueObserver defaultValueObserver = new DefaultValueObserver<>(observer, this.defaultValue);
        ((SubscribableSource) this.source).subscribe(defaultValueObserver);
    }
}
