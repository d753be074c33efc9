/*
 * Reduces a stream to exactly one element. The subscriber requests everything from upstream, keeps
 * the first item, and on completion hands it, or the fallback, to the observer. A second item
 * cancels upstream and fails with IllegalArgumentException; completion with neither an item nor a
 * fallback fails with NoSuchElementException. The done flag lets only the first terminal signal
 * reach the observer.
 */
package app.sdk;

import java.util.NoSuchElementException;

public final class SingleElementPublisher<T> extends h0a<T> {
    public final UpstreamSource<T> source;
    public final T defaultValue;

    /**
     * defaultValue is always null here, so an empty source always ends in NoSuchElementException.
     */
    public SingleElementPublisher(UpstreamSourceFactory source) {
        this.source = source;
        this.defaultValue = null;
    }

    @Override
    public final void subscribeActual(Callback4<? super T> observer) {
        // Each subscription gets its own subscriber, so the item and done state are never shared
        // between observers.
        this.source.subscribe(new SingleElementSubscriber<>(observer, this.defaultValue));
    }

    public static final class SingleElementSubscriber<T> implements ry3<T>, Disposable {
        public Subscription upstream;
        public boolean done;
        public T value;
        public final Callback4<? super T> downstream;
        public final T fallback;

        public SingleElementSubscriber(Callback4<? super T> observer, T fallback) {
            this.downstream = observer;
            this.fallback = fallback;
        }

        @Override
        public final void onError(Throwable e) {
            if (this.done) {
                // An error after a terminal signal goes to the global handler instead of the
                // observer, which has already been told.
                RxPlugins.onError(e);
                return;
            }
            this.done = true;
            this.upstream = SubscriptionHelper.CANCELLED;
            this.downstream.onFailure(e);
        }

        @Override
        public final void onSubscribe(Subscription s) {
            // Rejects a second subscription and keeps the first.
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                this.downstream.onSubscribe(this);
                // Requests without limit, because a second item must be seen to detect it.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public final void onComplete() {
            if (this.done) {
                return;
            }
            this.done = true;
            this.upstream = SubscriptionHelper.CANCELLED;
            T t = this.value;
            // Cleared so the subscriber stops holding the item once it has been handed on.
            this.value = null;
            if (t == null) {
                t = this.fallback;
            }
            Callback4<? super T> observer = this.downstream;
            if (t != null) {
                observer.onSuccess(t);
            } else {
                observer.onFailure(new NoSuchElementException());
            }
        }

        @Override
        public final void dispose() {
            this.upstream.cancel();
            this.upstream = SubscriptionHelper.CANCELLED;
        }

        @Override
        public final void onNext(T t) {
            if (this.done) {
                return;
            }
            // A second item fails at once rather than waiting for completion, and upstream is
            // cancelled so that no more items arrive.
            if (this.value != null) {
                this.done = true;
                this.upstream.cancel();
                this.upstream = SubscriptionHelper.CANCELLED;
                this.downstream.onFailure(new IllegalArgumentException("Sequence contains more than one element!"));
                return;
            }
            this.value = t;
        }
    }
}
