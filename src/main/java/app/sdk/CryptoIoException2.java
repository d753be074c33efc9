/*
 * IOException that carries a message and, when the two-argument constructor is used, an
 * IllegalArgumentException as its cause.
 */
package app.sdk;

import java.io.IOException;

public final class CryptoIoException2 extends IOException {
    public Throwable cause;

    public CryptoIoException2(String message, IllegalArgumentException cause) {
        super(message);
        this.cause = cause;
    }

    /**
     * Returns the stored field, which stays null after the message-only constructor.
     */
    @Override
    public final Throwable getCause() {
        return this.cause;
    }

    public CryptoIoException2(String message) {
        super(message);
    }
}
