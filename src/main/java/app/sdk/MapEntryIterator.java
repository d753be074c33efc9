/*
 * A base iterator over y4a entries that keeps a one-entry lookahead: next is the upcoming entry
 * and current is the last one stepped past. remove deletes current through the map, guarded by the
 * map's modification count read from a().d.
 */
package app.sdk;
import kotlin.Unit;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;

public abstract class MapEntryIterator<K, V> {
    public Map.Entry<? extends K, ? extends V> current;
    public final Iterator<Map.Entry<K, V>> entryIterator;
    public int expectedModCount;
    public final y4a<K, V> map;
    public Map.Entry<? extends K, ? extends V> next;

    public MapEntryIterator(y4a<K, V> stateMap, Iterator<? extends Map.Entry<? extends K, ? extends V>> it) {
        this.map = stateMap;
        this.entryIterator = (Iterator<Map.Entry<K, V>>) (Iterator) it;
        this.expectedModCount = stateMap.a().d;
        // Priming here fills next, so hasNext is correct before the first step, while current
        // stays null.
        advance();
    }

    public final void advance() {
        this.current = this.next;
        this.next = this.entryIterator.hasNext() ? this.entryIterator.next() : null;
    }

    public final boolean hasNext() {
        return this.next != null;
    }

    public final void remove() {
        // Any change to the map made other than through this remove makes the counts differ and
        // throws.
        if (this.map.a().d != this.expectedModCount) {
            throw new ConcurrentModificationException();
        } else if (this.current != null) {
            this.map.remove(this.current.getKey());
            // Clearing current makes a second remove without advancing throw
            // IllegalStateException.
            this.current = null;
            Unit unit = Unit.INSTANCE;
            // The count is refreshed after this iterator's own removal, so the next check still
            // passes.
            this.expectedModCount = this.map.a().d;
        } else {
            throw new IllegalStateException();
        }
    }
}
