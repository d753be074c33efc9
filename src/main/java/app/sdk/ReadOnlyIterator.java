/*
 * Walks an IndexedSource by position from 0. hasNext compares the index with the source's current
 * size on every call, and remove always throws.
 */
package app.sdk;

import java.util.Iterator;

public final class ReadOnlyIterator implements Iterator<Object>, ReadOnlyMarker {
    public int index;
    public final IndexedSource list;

    public ReadOnlyIterator(IndexedSource<Object> list) {
        this.list = list;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.list.size();
    }

    @Override
    public final Object next() {
        IndexedSource source = this.list;
        int i = this.index;
        // The index advances before the read, and next does not check hasNext itself; past the
        // end, the result depends on source.get(i).
        this.index = i + 1;
        return source.get(i);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
