/*
 * Unchecked exception that carries a message together with the throwable that caused it.
 */
package app.sdk;

public final class ProcessingException extends RuntimeException {
    public ProcessingException(String str, Throwable th) {
        super(str, th);
    }
}
