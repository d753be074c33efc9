/*
 * An IOException subtype whose three constructors pass a message, a cause, or both straight to
 * IOException.
 */
package app.sdk;

import java.io.IOException;

public class DataIOException extends IOException {
    public DataIOException(String str) {
        super(str);
    }

    public DataIOException(Throwable th) {
        super(th);
    }

    public DataIOException(String str, Throwable th) {
        super(str, th);
    }
}
