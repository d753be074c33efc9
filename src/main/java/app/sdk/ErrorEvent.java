package app.sdk;

import com.minolia.douughapp.logging.Event;

/** An error line for the debug log, with its exception if any. */
public final class ErrorEvent extends Event {
    public final Exception throwable;

    public ErrorEvent(String name, Exception throwable) {
        super(name);
        this.throwable = throwable;
    }
}
