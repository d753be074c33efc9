/*
 * IOException that carries a security exception as its cause. The exception is kept in its own
 * field, and getCause returns that field.
 */
package app.sdk;

import java.io.IOException;
import java.security.GeneralSecurityException;

public class SecurityIoException extends IOException {
    private static final long serialVersionUID = 1;
    public final Throwable cause;

    public SecurityIoException(String str, GeneralSecurityException generalSecurityException) {
        super(str);
        this.cause = generalSecurityException;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
