/*
 * Holds a fixed-capacity array of Chunk slots, together with a source, a position and a count of
 * filled slots.
 */
package app.sdk;

public final class ChunkQueue {
    public ChunkSource source;
    public int position;
    public final Chunk[] chunks;
    public int size;

    public ChunkQueue(int capacity) {
        this.chunks = new Chunk[capacity];
        this.size = 0;
    }
}
