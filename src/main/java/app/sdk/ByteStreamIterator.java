/*
 * Iterates the bytes of a RopeString by walking its leaves in order and reading each leaf through
 * its own byte iterator.
 */
package app.sdk;

import java.util.NoSuchElementException;

public final class ByteStreamIterator extends ByteIterator {
    public final LeafIterator leaves;
    public ByteIterator current;

    public ByteStreamIterator(RopeString root) {
        this.leaves = new LeafIterator(root);
        this.current = nextLeafIterator();
    }

    /**
     * Returns null once the leaf iterator is exhausted, which marks the end of the whole stream.
     */
    public final LeafByteIterator nextLeafIterator() {
        LeafIterator leafIterator = this.leaves;
        if (!leafIterator.hasNext()) {
            return null;
        }
        LeafString leaf = leafIterator.next();
        return new LeafByteIterator(leaf);
    }

    @Override
    public final boolean hasNext() {
        return this.current != null;
    }

    @Override
    public final byte nextByte() {
        ByteIterator byteIterator = this.current;
        if (byteIterator == null) {
            throw new NoSuchElementException();
        }
        byte nextByte = byteIterator.nextByte();
        // Moving to the next leaf as soon as the current one is used up lets hasNext test only for
        // null.
        if (!this.current.hasNext()) {
            this.current = nextLeafIterator();
        }
        return nextByte;
    }
}
