/*
 * A contract for a source that reads into a ReadTarget and returns a long, seeks to a frame
 * offset, and exposes its underlying TimeSource.
 */
package app.sdk;

import java.io.IOException;

public interface SeekableSource {
    TimeSource getRawSource();

    long read(ReadTarget dst) throws IOException;

    void seek(long offsetFrames);
}
