/*
 * Segment of a concurrent linked list that keeps a pointer count in one atomically updated int.
 * The segment counts as removed when that int equals the segment size and isCleaned is false.
 * tryAcquirePointer refuses a removed segment and otherwise adds one pointer by compare-and-set.
 * releasePointer subtracts one pointer and reports whether that step left the segment removed.
 */
package app.sdk;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class RefCountedSegment<S extends RefCountedSegment<S>> extends ConcurrentListNode<S> {
    public static final AtomicIntegerFieldUpdater cleanedAndPointersUpdater = AtomicIntegerFieldUpdater.newUpdater(RefCountedSegment.class, "cleanedAndPointers");
    public final long segmentId;
    // Pointer count is kept in the bits above 16 (one pointer = 65536).
    private volatile int cleanedAndPointers;

    public RefCountedSegment(long j, S s, int i) {
        super(s);
        this.segmentId = j;
        // The initial pointer count moves into the upper bits; for example, 2 gives 131072.
        this.cleanedAndPointers = i << 16;
    }

    @Override
    public final boolean isRemoved() {
        return cleanedAndPointers == getSegmentSize() && !isCleaned();
    }

    public final boolean releasePointer() {
        return cleanedAndPointersUpdater.addAndGet(this, -65536) == getSegmentSize() && !isCleaned();
    }

    public final boolean tryAcquirePointer() {
        int i;
        do {
            i = cleanedAndPointers;
            if (i == getSegmentSize() && !isCleaned()) {
                return false;
            }
        } while (!cleanedAndPointersUpdater.compareAndSet(this, i, i + 65536));
        return true;
    }

    public abstract int getSegmentSize();
}
