/*
 * Declares the steps of extracting a container: sniff checks an input, init takes the output, read
 * consumes input, and seek moves to a position and time.
 */
package app.sdk;

import java.io.IOException;

public interface StreamExtractor {
    void init(ExtractorOutput output);

    int read(ExtractorInput input, PositionHolder positionHolder) throws IOException, InterruptedException;

    void seek(long position, long timeUs);

    boolean sniff(ExtractorInput input) throws IOException, InterruptedException;
}
