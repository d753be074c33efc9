/*
 * An IllegalStateException that carries a cause along with its message, so the underlying failure
 * stays attached.
 */
package app.sdk;

public final class WrappedStateException extends IllegalStateException {
    public WrappedStateException(String message, Throwable cause) {
        super(message, cause);
    }
}
