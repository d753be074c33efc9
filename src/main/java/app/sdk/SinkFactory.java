/*
 * Opens a StreamSink for a request at a given offset, and declares finish to end use.
 */
package app.sdk;

import java.io.IOException;

public interface SinkFactory {
    StreamSink openSink(StreamRequest request, long offset) throws IOException;

    void finish();
}
