package app.sdk;

import java.util.concurrent.CancellationException;

/**
 * Cancellation exception that skips stack capture: fillInStackTrace installs an empty trace and
 * returns itself, making each throw cheaper to build.
 */
public final class StacklessCancellationException extends CancellationException {
    public StacklessCancellationException(String message) {
        super(message);
    }

    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
