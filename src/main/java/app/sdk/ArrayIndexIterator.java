/*
 * Walks indexes from 0 up to size, leaving element lookup and removal to the subclass through
 * elementAt and removeAt. Each next call advances position and allows a single remove. A remove
 * steps position back and shrinks size, so after removeAt the next call reads that same index
 * again.
 */
package app.sdk;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class ArrayIndexIterator<T> implements Iterator<T> {
    public int position;
    public int size;
    public boolean canRemove;

    public ArrayIndexIterator(int size) {
        this.size = size;
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final T next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        } else {
            T element = this.elementAt(this.position);
            ++this.position;
            this.canRemove = true;
            return element;
        }
    }

    @Override
    public final void remove() {
        if (!this.canRemove) {
            throw new IllegalStateException();
        } else {
            // Example: after next returns index 2, position is 3; remove calls removeAt(2),
            // position becomes 2 and size drops by one, so the next element is read from index 2.
            this.removeAt(--this.position);
            --this.size;
            this.canRemove = false;
        }
    }

    public abstract T elementAt(int index);

    public abstract void removeAt(int index);
}
