/*
 * Subscribes to the source observable through a scheduler. The caller's observer first receives a
 * SubscribeObserver as its disposable, and the actual upstream subscription happens only when the
 * scheduled SubscribeTask runs. SubscribeObserver passes items, errors and completion straight
 * downstream. It holds two disposables: the upstream one in its upstream field and the scheduled
 * task in itself, and dispose releases both.
 */
package app.sdk;

import java.util.concurrent.atomic.AtomicReference;

public final class ObservableSubscribeOn<T> extends c3<T, T> {
    public final ch9 scheduler;

    public ObservableSubscribeOn(qm7<T> source, ch9 scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public final void e(tm7<? super T> observer) {
        SubscribeObserver subscribeObserver = new SubscribeObserver(observer);
        // Order matters: the downstream gets its handle here, before the source is subscribed,
        // which only happens once the task runs.
        observer.b(subscribeObserver);
        // The scheduled task's handle is stored in the SubscribeObserver itself through iz2.d;
        // dispose later releases it with iz2.b(this).
        iz2.d(subscribeObserver, this.scheduler.b(new SubscribeTask(subscribeObserver)));
    }

    public final class SubscribeTask implements Runnable {
        public final SubscribeObserver<T> observer;

        public SubscribeTask(SubscribeObserver<T> observer) {
            this.observer = observer;
        }

        @Override
        public final void run() {
            // Runs when the scheduler executes the task and subscribes the outer class's source,
            // field a, with the wrapping observer.
            ObservableSubscribeOn.this.a.b(this.observer);
        }

    }

    public static final class SubscribeObserver<T> extends AtomicReference<az2> implements tm7<T>, az2 {
        private static final long serialVersionUID = 8094547886072529208L;
        public final tm7<? super T> downstream;
        public final AtomicReference<az2> upstream;

        public SubscribeObserver(tm7<? super T> downstream) {
            this.downstream = downstream;
            this.upstream = new AtomicReference<>();
        }

        @Override
        public final void a(Throwable e) {
            this.downstream.a(e);
        }

        @Override
        public final void b(az2 disposable) {
            // Called by the source on subscription. Its disposable goes into upstream, not into
            // this reference, which holds the scheduled task.
            iz2.d(this.upstream, disposable);
        }

        @Override
        public final void c() {
            this.downstream.c();
        }

        @Override
        public final void dispose() {
            iz2.b(this.upstream);
            iz2.b(this);
        }

        @Override
        public final void e(T value) {
            this.downstream.e(value);
        }
    }
}
