/*
 * Checked exception that carries a message and, optionally, a cause.
 */
package app.sdk;

public final class SdkException4 extends Exception {
    public SdkException4(String str, Throwable th) {
        super(str, th);
    }

    public SdkException4(String str) {
        super(str);
    }
}
