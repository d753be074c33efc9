package app.sdk;

import com.minolia.douughapp.logging.Event;

/** A Crashlytics log entry, with the exception recorded as a non-fatal when given. */
public final class NonFatalEvent extends Event {
    public final Exception throwable;

    public NonFatalEvent(String name, Exception throwable) {
        super(name);
        this.throwable = throwable;
    }
}
