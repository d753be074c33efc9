/*
 * Finds where to seek by scanning forward for frame headers that start with syncByte and match the
 * stream metadata. openSink finds a matching frame at the current peek point and the next one a
 * minimum distance further on. It then compares the target j with their values. findSyncPosition
 * returns buffer's value after a match, with the peek position left at that frame's start. If
 * nothing matches, it returns totalSamples with the peek position at the end.
 */
package app.sdk;

import java.io.IOException;

public final class SeekIndexFinder implements SinkFactory {
    public final MutableLong buffer;
    public final StreamMetadata dataSource;
    public final int syncByte;

    public SeekIndexFinder(StreamMetadata streamMetadata, int i) {
        this.dataSource = streamMetadata;
        this.syncByte = i;
        this.buffer = new MutableLong();
    }

    @Override // app.sdk.SinkFactory
    public final void finish() {
    }

    @Override // app.sdk.SinkFactory
    public final SeekResult openSink(PeekableInput input, long j) throws IOException {
        long j2 = input.position;
        long findSyncPosition = findSyncPosition(input);
        long g = input.getPeekPosition();
        // Skips at least 6 bytes, or the minimum frame size if larger, so the second search cannot
        // land on the first frame again.
        input.advancePeekPosition(Math.max(6, this.dataSource.minFrameSize), false);
        long findSyncPosition2 = findSyncPosition(input);
        long g2 = input.getPeekPosition();
        // E.g. with frames at values 1000 and 2000: a j of 1500 lies between them and gives the
        // first frame's offset with the constant -9223372036854775807. A j of 2500 gives the
        // second frame with -2. A j of 500 gives the first frame with -1 and the original input
        // position.
        return findSyncPosition <= j && findSyncPosition2 > j ? new SeekResult(-9223372036854775807L, g, 0) : findSyncPosition2 <= j ? new SeekResult(findSyncPosition2, g2, -2) : new SeekResult(findSyncPosition, j2, -1);
    }

    public final long findSyncPosition(PeekableInput input) throws IOException {
        // Reaching within 6 bytes of input.length ends the scan without a match.
        while (input.getPeekPosition() < input.length - 6) {
            long start = input.getPeekPosition();
            byte[] header = new byte[2];
            input.peekFully(header, 0, 2, false);
            // Big-endian 16-bit value, e.g. bytes 0x12 and 0x34 give 0x1234.
            int marker = (header[0] & 0xff) << 8 | header[1] & 0xff;
            if (marker == this.syncByte) {
                ParsableBuffer frame = new ParsableBuffer(16);
                System.arraycopy(header, 0, frame.data, 0, 2);
                byte[] data = frame.data;
                int read;
                int count;
                // Peek up to 14 more header bytes, stopping at the end of input.
                for (read = 0; read < 14; read += count) {
                    count = input.peek(data, 2 + read, 14 - read);
                    if (count == -1) {
                        break;
                    }
                }
                frame.setLimit(read);
                // Move the peek position back to where this candidate started.
                input.peekOffset = 0;
                input.advancePeekPosition((int) (start - input.position), false);
                if (ImageHelperRest.matchesHeader(frame, this.dataSource, this.syncByte, this.buffer)) {
                    break;
                }
            } else {
                input.peekOffset = 0;
                input.advancePeekPosition((int) (start - input.position), false);
            }
            // Moves one byte on from the candidate's start for the next try.
            input.advancePeekPosition(1, false);
        }
        if (input.getPeekPosition() >= input.length - 6) {
            // Pushes the peek position to input.length before returning totalSamples.
            input.advancePeekPosition((int) (input.length - input.getPeekPosition()), false);
            return this.dataSource.totalSamples;
        }
        return this.buffer.value;
    }
}
