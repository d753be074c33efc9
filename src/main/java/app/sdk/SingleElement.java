/*
 * Converts an observable source into a single-value result. It succeeds with the only element the
 * source emits, fails with NoSuchElementException when the source completes empty, and fails with
 * IllegalArgumentException when a second element arrives. ElementObserver does this work for each
 * subscriber. Its done flag makes sure downstream gets at most one terminal signal. A null value
 * field means no element has arrived yet.
 */
package app.sdk;

import java.util.NoSuchElementException;

public final class SingleElement<T> extends SingleSource<T> {
    /**
     * The default value is always null here, so an empty source always fails instead of succeeding
     * with a fallback.
     */
    public final T defaultValue = null;
    public final ObservableSource2<? extends T> source;

    public static final class ElementObserver<T> implements Observer2<T>, Disposable {
        public final Callback4<? super T> downstream;
        public final T defaultValue;
        public Disposable upstream;
        public T value;
        public boolean done;

        public ElementObserver(Callback4<? super T> callback4, T t) {
            this.downstream = callback4;
            this.defaultValue = t;
        }

        @Override
        public final void dispose() {
            // Disposing the single disposes the upstream subscription.
            this.upstream.dispose();
        }

        @Override
        public final void onComplete() {
            // Once done is set, a late completion is ignored, for example after an early failure
            // on a second element.
            if (this.done) {
                return;
            }
            this.done = true;
            T t = this.value;
            // The stored element is cleared before it is delivered, so the observer no longer
            // holds a reference to it.
            this.value = null;
            if (t == null) {
                t = this.defaultValue;
            }
            if (t != null) {
                this.downstream.onSuccess(t);
            } else {
                this.downstream.onFailure(new NoSuchElementException());
            }
        }

        @Override
        public final void onError(Throwable th) {
            if (this.done) {
                // An error after the result is already settled is sent to RxJavaPlugins.onError
                // instead of to downstream, which has already received its one signal.
                RxJavaPlugins.onError(th);
            } else {
                this.done = true;
                this.downstream.onFailure(th);
            }
        }

        @Override
        public final void onNext(T t) {
            if (this.done) {
                return;
            }
            // Because null marks the empty state, a null item would not count as the first
            // element.
            if (this.value == null) {
                this.value = t;
                return;
            }
            // A second item settles the result at once. For example, for items 5 then 6, the
            // observer disposes upstream when 6 arrives and sends a failure, and the completion
            // that follows is ignored.
            this.done = true;
            this.upstream.dispose();
            this.downstream.onFailure(new IllegalArgumentException("Sequence contains more than one element!"));
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // upstream is set, and downstream is given this observer, only when
            // DisposableHelper.validate accepts the new disposable.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }
    }

    public SingleElement(ObservableSource2 observableSource2) {
        this.source = observableSource2;
    }

    @Override
    public final void subscribeActual(Callback4<? super T> callback4) {
        // Each subscriber gets its own observer, so results and state are never shared between
        // subscriptions.
        this.source.subscribe(new ElementObserver<>(callback4, this.defaultValue));
    }
}
