/*
 * Checked exception that carries another throwable as its cause and takes its message from that
 * cause's text.
 */
package app.sdk;

public final class SdkWrapperException extends Exception {
    public SdkWrapperException(Throwable exceptionToWrap) {
        super(exceptionToWrap);
    }
}
