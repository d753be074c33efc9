/*
 * IOException for sample table errors; the no-argument form has a fixed message, and the int form
 * ignores its argument and has none.
 */
package app.sdk;

import java.io.IOException;

public class SampleTableException extends IOException {
    public SampleTableException() {
        super("Track has no sample table size information");
    }

    public SampleTableException(int i) {
    }

    public SampleTableException(String message) {
        super(message);
    }

    public SampleTableException(String message, Throwable cause) {
        super(message, cause);
    }
}
