/*
 * Walks a media sample table entry by entry. Each step reads an offset from chunkTable, and,
 * whenever a new run begins, reads from sampleSizeTable how many samples the entry holds. Both
 * buffers are consumed strictly forward. moveToNextSample must therefore return true before
 * sampleOffset or chunkSampleCount are read, and there is no way to go back.
 */
package app.sdk;

public final class SampleTableCursor {
    public final int sampleCount;
    public final ParsableBuffer sampleSizeTable;
    public final ParsableBuffer chunkTable;
    public final boolean is64Bit;
    public int remainingChunkEntries;
    public int chunkSampleCount;
    public int nextChunkIndex;
    public int sampleIndex;
    public long sampleOffset;

    public SampleTableCursor(ParsableBuffer sampleSizeTable, ParsableBuffer chunkTable, boolean is64Bit) {
        this.sampleSizeTable = sampleSizeTable;
        this.chunkTable = chunkTable;
        this.is64Bit = is64Bit;
        // Both tables are read from offset 12, where each table's entry count sits.
        chunkTable.setPosition(12);
        this.sampleCount = chunkTable.readUnsignedIntToInt();
        sampleSizeTable.setPosition(12);
        this.remainingChunkEntries = sampleSizeTable.readUnsignedIntToInt();
        // The first run must start at 1 (1-based). That places it at step 0, matching
        // nextChunkIndex's initial 0.
        TransportFactories.checkArgument(
            "first_chunk must be 1",
            sampleSizeTable.readInt() == 1
        );
        // Starts at -1 so the first moveToNextSample lands on step 0.
        this.sampleIndex = -1;
    }

    public final boolean moveToNextSample() {
        int nextIndex;
        ParsableBuffer samplesPerChunk;
        int index = this.sampleIndex + 1;
        this.sampleIndex = index;
        // With a sampleCount of 3, calls return true for steps 0, 1 and 2, and false on the fourth
        // call.
        if (index == this.sampleCount) {
            return false;
        }
        boolean longOffsets = this.is64Bit;
        ParsableBuffer offsets = this.chunkTable;
        // Reads 8-byte offsets when is64Bit and 4-byte offsets otherwise, so the flag must match
        // the table's layout.
        this.sampleOffset = longOffsets ? offsets.readUnsignedLongToLong() : offsets.readUnsignedInt();
        if (this.sampleIndex == this.nextChunkIndex) {
            samplesPerChunk = this.sampleSizeTable;
            this.chunkSampleCount = samplesPerChunk.readUnsignedIntToInt();
            samplesPerChunk.skipBytes(4);
            int remaining = this.remainingChunkEntries - 1;
            this.remainingChunkEntries = remaining;
            // Each run stores its start as a 1-based value, hence the minus 1. For runs starting
            // at 1 and 5, the count switches at steps 0 and 4. Once no runs remain, -1 is stored
            // so the check above never matches again.
            nextIndex = remaining > 0 ? samplesPerChunk.readUnsignedIntToInt() - 1 : -1;
            this.nextChunkIndex = nextIndex;
        }
        return true;
    }
}
