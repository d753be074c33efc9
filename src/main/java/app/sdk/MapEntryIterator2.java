/*
 * Mutable map entry handed out by a builder map's entry iterator. setValue keeps a local copy of
 * the value and writes the new value through to the backing map. It then puts the parent cursor
 * back on the current key and copies the map's modCount into it, so the cursor agrees with the
 * changed map.
 */
package app.sdk;

import java.util.Map;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;

public final class MapEntryIterator2 <K, V> extends MapEntryBase<K, V> implements MutableMapMarker.MutableEntry {
    public final MapBuilderEntryIterator<K, V> parentIterator;
    /**
     * Holds the latest value set through this entry, which getValue returns.
     */
    public V value;

    public MapEntryIterator2(MapBuilderEntryIterator<K, V> builderIterator, K key, V value) {
        super(key, value);
        Intrinsics.checkNotNullParameter(builderIterator, "parentIterator");
        this.parentIterator = builderIterator;
        this.value = value;
    }

    @Override
    public final V getValue() {
        return this.value;
    }

    @Override
    public final V setValue(V newValue) {
        // Returns the previous value whether or not the map is written.
        V oldValue = this.value;
        this.value = newValue;

        MapBaseNode<K, V, Map.Entry<K, V>> hashMapBaseCursor = this.parentIterator.delegate;
        MutableStateMapReader<K, V> hashMapBuilder = hashMapBaseCursor.map;
        K key = this.key;

        // The write-through happens only while the key is still in the map; otherwise only the
        // local value changes.
        if (hashMapBuilder.containsKey(key)) {
            boolean isValueNull = hashMapBaseCursor.isValid;

            if (isValueNull) {

                if (!isValueNull) {
                    throw new NoSuchElementException();
                }

                // The key under the cursor is captured before the put, because put can change the
                // map's structure.
                MapChainNode mapChainNode = hashMapBaseCursor.chains[hashMapBaseCursor.index];
                Object mapChainNodeKey = mapChainNode.keys[mapChainNode.index];


                hashMapBuilder.put(key, newValue);
                // Moves the cursor back to the current key after the map changed
                hashMapBaseCursor.updateNode(mapChainNodeKey != null ? mapChainNodeKey.hashCode() : 0, hashMapBuilder.size, (K) mapChainNodeKey, 0);
            } else {
                // The cursor is not positioned on an element, so only the map is updated.
                hashMapBuilder.put(key, newValue);
            }

            // Copying modCount after the write makes the cursor accept the map's new state.
            hashMapBaseCursor.modCount = hashMapBuilder.modCount;
        }

        return oldValue;
    }
}
