package app.sdk;

import com.minolia.douughapp.logging.Event;

/** A named event for Firebase. */
public final class PlainEvent extends Event {
    public PlainEvent(String name) {
        super(name);
    }
}
