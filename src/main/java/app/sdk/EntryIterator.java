/*
 * Iterates a mutable map's entries, wrapping each position in a live entry view.
 */
package app.sdk;

import java.util.Iterator;

public final class EntryIterator<K, V> extends MapEntryIterator<K, V> implements Iterator, MappedMarker {
    @Override // java.util.Iterator
    public final Object next() {
        // When advance leaves no current entry, next throws IllegalStateException.
        advance();
        if (this.current != null) {
            return new LiveMapEntry((EntryIterator<Object, Object>) this);
        }
        throw new IllegalStateException();
    }

    public EntryIterator(MutableMap mutableMap, Iterator it) {
        super(mutableMap, it);
    }
}
