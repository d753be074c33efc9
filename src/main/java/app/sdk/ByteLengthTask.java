/*
 * Callable that reads all bytes from the given reader and returns how many there are, boxed as an
 * Integer.
 */
package app.sdk;

import java.util.concurrent.Callable;

public final class ByteLengthTask implements Callable {
    public final ByteStore.Reader source;

    public ByteLengthTask(ByteStore.Reader reader) {
        this.source = reader;
    }

    @Override
    public final Object call() throws Exception {
        // The whole byte array is read just to take its length, so the read cost scales with the
        // data size.
        return Integer.valueOf(this.source.readBytes().length);
    }
}
