package app.sdk;

import com.minolia.douughapp.logging.Event;

/** A message for the debug log. */
public final class MessageEvent extends Event {
    public final String message;

    public MessageEvent(String message) {
        super(message);
        this.message = message;
    }
}
