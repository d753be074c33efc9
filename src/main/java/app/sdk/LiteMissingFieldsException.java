/*
 * Unchecked exception with a fixed message, for a message that lacks required fields when the
 * missing fields cannot be named.
 */
package app.sdk;

public final class LiteMissingFieldsException extends RuntimeException {
    public LiteMissingFieldsException() {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }
}
