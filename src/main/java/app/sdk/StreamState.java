/*
 * Mutable per-stream state: a chunk buffer, a reader over pending bytes, three times and three
 * flags.
 */
package app.sdk;

public final class StreamState {
    public final ChunkBuffer chunkBuffer;
    public final ByteArrayReader pendingBytes;
    /**
     * All three times start at Long.MIN_VALUE + 1 until assigned.
     */
    public long pendingStartTime = -9223372036854775807L;
    public long pendingEndTime = -9223372036854775807L;
    public long lastSeekTime = -9223372036854775807L;
    public boolean dataPending;
    public boolean ended;
    public boolean flushed;

    public StreamState() {
        ChunkBuffer chunkBuffer = new ChunkBuffer();
        this.chunkBuffer = chunkBuffer;
        this.pendingBytes = new ByteArrayReader();
    }

    public final void appendSilence(DecoderOutput output) {
        byte[] silence = BufferConstants.SILENCE;
        int length = silence.length;
        // The reader is pointed at the shared silence array from offset 0 and marked pending, and
        // the output position is reset to 0.
        this.pendingBytes.set(0, silence);
        this.dataPending = true;
        output.position = 0;
    }
}
