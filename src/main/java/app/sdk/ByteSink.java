/*
 * Closable, flushable sink contract that accepts writes from a Buffer2 and returns a Timeout from
 * getBuffer.
 */
package app.sdk;

import java.io.Closeable;
import java.io.Flushable;

public interface ByteSink extends Closeable, Flushable {
    Timeout getBuffer();

    @Override
    void close();

    @Override
    void flush();

    void writeSource(Buffer2 source, long j);
}
