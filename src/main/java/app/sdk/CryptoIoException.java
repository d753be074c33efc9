/*
 * Lets a failure cause pass through I/O signatures as an IOException.
 */
package app.sdk;

import java.io.IOException;

public final class CryptoIoException extends IOException {
    public CryptoIoException(Throwable cause) {
        super(cause);
    }
}
