/*
 * Event callback that reports a stored error to each observer it receives, along with the pending
 * event's source and payload.
 */
package app.sdk;

public final class FailureForwarder implements EventCallback {

    public final PendingEvent pending;

    public final Throwable error;

    public FailureForwarder(PendingEvent pending, Throwable error) {
        this.pending = pending;
        this.error = error;
    }

    @Override
    public final void accept(Object obj) {
        EventObserver observer = (EventObserver) obj;
        PendingEvent event = this.pending;
        observer.onFailure((EventSource) event.source, event.payload, this.error);
    }
}
