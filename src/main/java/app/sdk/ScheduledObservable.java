/*
 * Subscribes to the source on a scheduler: the observer is wrapped, told of its subscription at
 * once, and the actual subscribe runs as a task on the scheduler.
 */
package app.sdk;

public final class ScheduledObservable<T> extends Observable<T> {
    public final Source<? extends T> source;
    public final Scheduler scheduler;

    public ScheduledObservable(UpstreamSource source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        SubscribeOnObserver scheduledObserver = new SubscribeOnObserver<>(observer, source);
        // onSubscribe comes before scheduling so the observer holds a handle it can dispose before
        // the task starts.
        observer.onSubscribe(scheduledObserver);
        Disposable subscription = this.scheduler.scheduleDirect(scheduledObserver);
        SequentialDisposable nested = scheduledObserver.disposable;
        // Puts the scheduled task's handle into the wrapper's disposable, so disposing the wrapper
        // also reaches the scheduled work.
        DisposableHelper.replace(nested, subscription);
    }
}
