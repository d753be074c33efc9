package app.sdk;

import com.minolia.douughapp.logging.Event;

/** An info entry for the debug log. */
public final class InfoEvent extends Event {
    public final String message;

    public InfoEvent(String message) {
        super(message);
        this.message = message;
    }
}
