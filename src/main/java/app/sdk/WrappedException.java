/*
 * Checked exception carrying a message and a cause, and nothing else.
 */
package app.sdk;

public final class WrappedException extends Exception {
    public WrappedException(String str, Throwable th) {
        super(str, th);
    }
}
