/*
 * Checked exception base type, created with or without a message.
 */
package app.sdk;

public class BaseSdkException extends Exception {
    public BaseSdkException() {
    }

    public BaseSdkException(String str) {
        super(str);
    }
}
