/*
 * Checked exception that carries a message and, optionally, the underlying cause.
 */
package app.sdk;

public class SecurityConfigException extends Exception {
    public SecurityConfigException(String message) {
        super(message);
    }

    public SecurityConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
