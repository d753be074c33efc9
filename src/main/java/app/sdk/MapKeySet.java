/*
 * A set view of a PersistentHashMap's keys: size and membership go straight to the map, and
 * iteration walks the map's node tree from its root.
 */
package app.sdk;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class MapKeySet<K, V> extends AbstractSetBase<K> implements EntrySetView2<K> {
    public final PersistentHashMap<K, V> map;

    public MapKeySet(PersistentHashMap<K, V> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        this.map = map;
    }

    @Override
    public final int size2() {
        return this.map.size;
    }

    @Override
    public final boolean contains(Object element) {
        return this.map.containsKey(element);
    }

    @Override
    public final Iterator<K> iterator() {
        MapNode<K, V> node = this.map.root;
        Intrinsics.checkNotNullParameter(node, "node");
        // The iterator gets eight path slots, each filled before it starts, so no slot is null.
        MapChainNode[] path = new MapChainNode[8];
        for(int i = 0; i < 8; i++){
            path[i] = new MapChainNodeImpl<>();
        }
        return new MapKeyIterator<>(node, path);
    }
}
