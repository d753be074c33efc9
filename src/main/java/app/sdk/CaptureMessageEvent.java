package app.sdk;

import com.minolia.douughapp.logging.Event;

/** A named event for Sentry. */
public final class CaptureMessageEvent extends Event {
    public CaptureMessageEvent(String name) {
        super(name);
    }
}
