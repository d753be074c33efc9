package app.sdk;

import com.minolia.douughapp.logging.Event;

/** Several events logged together; CompositeLogger hands each one to the loggers that take it. */
public final class LogEvent extends Event {
    public final Event[] events;

    public LogEvent(Event... events) {
        super("");
        this.events = events;
    }
}
