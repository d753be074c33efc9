/*
 * Walks a zsc by index: hasNext compares position with source.f(), and next returns
 * source.g(position) and then advances by one. f() is read again on every call, so the bound
 * follows the source's current value.
 */
package app.sdk;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedIterator implements Iterator {
    public final zsc source;
    public int position;

    public IndexedIterator(zsc source) {
        this.source = source;
        this.position = 0;
    }

    public final boolean hasNext() {
        return this.position < this.source.f();
    }

    public final Object next() {
        int i = this.position;
        zsc items = this.source;
        if (i >= items.f()) {
            throw new NoSuchElementException(zd9.b("Out of bounds index: ", this.position));
        }
        int i2 = this.position;
        this.position = i2 + 1;
        return items.g(i2);
    }
}
