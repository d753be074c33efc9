/*
 * Unchecked exception carrying only a message, with no extra state.
 */
package app.sdk;

public final class ValidationException extends RuntimeException {
    public ValidationException(String str) {
        super(str);
    }
}
