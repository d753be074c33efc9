/*
 * Checked exception created from either a message or a cause.
 */
package app.sdk;

public final class SdkException2 extends Exception {
    public SdkException2(String message) {
        super(message);
    }

    public SdkException2(Throwable throwable) {
        super(throwable);
    }
}
