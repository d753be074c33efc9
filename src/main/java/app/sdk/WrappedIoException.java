/*
 * IOException that wraps any throwable, with a message naming the cause's simple class name and
 * message, for example "Unexpected IllegalStateException: bad".
 */
package app.sdk;

import java.io.IOException;

public final class WrappedIoException extends IOException {
    public WrappedIoException(Throwable cause) {
        super("Unexpected " + cause.getClass().getSimpleName() + ": " + cause.getMessage(), cause);
    }
}
