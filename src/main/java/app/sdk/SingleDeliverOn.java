/*
 * Moves delivery of a single result onto a scheduler. Subscribing wraps the downstream in
 * DeliverOnObserver and subscribes it to the source. The observer passes itself downstream as the
 * disposable. It stores the upstream value or error in a field, then schedules itself, so run
 * hands the result to the downstream on the scheduler.
 */
package app.sdk;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleDeliverOn<T> extends BaseSingle<T> {
    public final BaseSingle source;
    public final Scheduler2 scheduler;

    // Hands the upstream result over to the scheduler before passing it downstream.
    public static final class DeliverOnObserver<T> extends AtomicReference<Disposable> implements Callback4<T>, Disposable, Runnable {
        private static final long serialVersionUID = 3528003840217436037L;
        public final Callback4<? super T> downstream;
        public Throwable error;
        public final Scheduler2 scheduler;
        public T value;

        public DeliverOnObserver(Callback4<? super T> callback4, Scheduler2 scheduler) {
            this.downstream = callback4;
            this.scheduler = scheduler;
        }

        @Override
        public final void onFailure(Throwable throwable) {
            this.error = throwable;
            // replace swaps the upstream disposable for the scheduled task, so a later dispose
            // cancels the pending delivery instead.
            DisposableRefs.replace(this, this.scheduler.scheduleDirect(this));
        }

        @Override
        public final void onError(Disposable disposable) {
            // setOnce accepts only the first disposable. The downstream receives this observer, so
            // disposing it reaches whatever task or upstream is currently held.
            if (DisposableRefs.setOnce(this, disposable)) {
                this.downstream.onError(this);
            }
        }

        @Override
        public final void dispose() {
            DisposableRefs.dispose(this);
        }

        @Override
        public final void onSuccess(T result) {
            this.value = result;
            DisposableRefs.replace(this, this.scheduler.scheduleDirect(this));
        }

        @Override
        public final void run() {
            Throwable throwable = this.error;
            Callback4<? super T> callback4 = this.downstream;
            // A stored error takes precedence, so run delivers either onFailure or onSuccess,
            // never both.
            if (throwable != null) {
                callback4.onFailure(throwable);
            } else {
                callback4.onSuccess(this.value);
            }
        }
    }

    public SingleDeliverOn(BaseSingle source, Scheduler2 scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(Callback4<? super T> callback4) {
        DeliverOnObserver<T> observer = new DeliverOnObserver<>(callback4, this.scheduler);
        this.source.subscribe(observer);
    }
}
