/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package app.sdk;

public final class RotationSensorException extends RuntimeException {
    public RotationSensorException(String message) {
        super(message);
    }
}
