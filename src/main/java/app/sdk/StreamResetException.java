/*
 * Signals a reset stream as an IOException, naming the code via ErrorCodes.nameOf and keeping the
 * raw errorCode.
 */
package app.sdk;

import java.io.IOException;

public final class StreamResetException extends IOException {
    public final int errorCode;

    public StreamResetException(int i) {
        super("stream was reset: ".concat(ErrorCodes.nameOf(i)));
        this.errorCode = i;
    }
}
