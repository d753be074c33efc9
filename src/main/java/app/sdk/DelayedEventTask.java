/*
 * Task that deletes a batch of events from the scheduler's store, then records for the listener a
 * last-sent time set delayMillis past the current clock reading.
 */
package app.sdk;

public final class DelayedEventTask implements TaskRunner.Task2 {
    public final Scheduler scheduler;

    public final Iterable events;

    public final Plugin listener;

    public final long delayMillis;

    public DelayedEventTask(Scheduler scheduler, Iterable iterable, Plugin plugin, long j) {
        this.scheduler = scheduler;
        this.events = iterable;
        this.listener = plugin;
        this.delayMillis = j;
    }

    @Override
    public final Object execute() {
        Scheduler scheduler = this.scheduler;
        EventStore eventStore = scheduler.store;
        eventStore.deleteEvents(this.events);
        // A clock reading of 1000 with delayMillis 500 stores 1500.
        eventStore.setLastSent(scheduler.clock.now() + this.delayMillis, this.listener);
        return null;
    }
}
