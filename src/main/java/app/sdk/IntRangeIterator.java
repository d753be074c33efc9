/*
 * Yields ints from first, stepping by step, and stops after returning last.
 */
package app.sdk;

import java.util.NoSuchElementException;

public final class IntRangeIterator extends IntIteratorBase {

    public final int step;

    public final int last;

    public int next;

    public boolean hasMore;

    public IntRangeIterator(int first, int last, int step) {

        this.step = step;
        this.last = last;
        boolean z = true;
        // An empty range, e.g. first 5, last 3, step 1, sets hasMore false and parks next at last.
        if (step > 0 ? first > last : first < last) {
            z = false;
        }

        this.hasMore = z;
        this.next = z ? first : last;
    }

    @Override

    public final int nextInt() {

        int i = this.next;
        // The range ends only when next equals last. For 1, 5, 2 it returns 1, 3 and 5, then
        // clears hasMore.
        if (i != this.last) {
            this.next = this.step + i;
        } else {
            if (!this.hasMore) {
                throw new NoSuchElementException();
            }
            this.hasMore = false;
        }

        return i;
    }

    @Override

    public final boolean hasNext() {

        return this.hasMore;
    }
}
