/*
 * Declares operations to consume an indexed sample, read from a positioned input and seek.
 */
package app.sdk;

import java.io.IOException;

public interface ExtractorInput2 {
    void consumeSample(int index, long value) throws SampleTableException;

    boolean readFromInput(PositionInput positionInput, long position) throws IOException;

    void seek(long newPosition);
}
