/*
 * An iterator over a map's entries that passes hasNext, next and remove on to a MapBaseNode built
 * from the given builder.
 */
package app.sdk;

import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class MapIterator<K, V>
        implements Iterator<Map.Entry<K, V>>, Collection2 {

    public final MapBaseNode<K, V, Map.Entry<K, V>> delegate;

    public MapIterator(MutableStateMapReader<K, V> map) {
        Intrinsics.checkNotNullParameter(map, "builder");
        // Creates eight chain nodes, each holding a reference to this iterator, and gives them to
        // the delegate along with the map.
        MapChainNode[] destinations = new MapChainNode[8];
        for (int i = 0; i < 8; i++) {
            destinations[i] = new MapIteratorChainNode<K, V>(this);
        }
        this.delegate = new MapBaseNode<>(map, destinations);
    }

    @Override
    public boolean hasNext() {
        // Reads the delegate's hasNext field instead of calling a method, so it shows whatever
        // state the delegate's last step left.
        return this.delegate.hasNext;
    }

    @Override
    public Map.Entry<K, V> next() {
        return this.delegate.next();
    }

    @Override
    public void remove() {
        this.delegate.remove();
    }
}
