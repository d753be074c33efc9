/*
 * A live entry-set view over a BackingMap: size, lookups, iteration, clear and removals all go
 * straight to the map, so changes through either are seen in both. Adding entries always throws.
 * remove, removeAll and retainAll call checkIsMutable on the map before changing anything.
 */
package app.sdk;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class MapEntrySetView<K, V> extends AbstractEntrySet {
    public final BackingMap<K, V> backingMap;

    public MapEntrySetView(BackingMap<K, V> backingMap) {
        Intrinsics.checkNotNullParameter(backingMap, "backing");
        this.backingMap = backingMap;
    }

    @Override
    public final boolean add(Object element) {
        // The cast and the null check run first, so a null or non-entry argument fails with that
        // error instead of the UnsupportedOperationException.
        Intrinsics.checkNotNullParameter((Map.Entry) element, "element");
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        throw new UnsupportedOperationException();
    }

    @Override
    public final int getSize() {
        // Reads the map's size field directly rather than counting entries.
        return this.backingMap.size;
    }

    @Override
    public final void clear() {
        this.backingMap.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return containsEntry(obj);
    }

    @Override
    public final boolean containsAll(Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return this.backingMap.containsAll(elements);
    }

    public final boolean containsEntry(Object obj) {
        // Any object that is not a Map.Entry gives false instead of throwing.
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entryElement = (Map.Entry) obj;
        Intrinsics.checkNotNullParameter(entryElement, "element");
        return this.backingMap.containsEntry(entryElement);
    }

    public final boolean removeEntry(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entryElement = (Map.Entry) obj;
        Intrinsics.checkNotNullParameter(entryElement, "element");
        BackingMap<K, V> backingMap = this.backingMap;
        // Runs before the lookup, so a map that is not mutable fails even when the entry is
        // absent. Non-entry arguments have already returned false above.
        backingMap.checkIsMutable();
        // The key must be present and its stored value must match. For example, with the map
        // {a=1}, removing a=2 finds the index, but the values differ, so it returns false and the
        // map is unchanged.
        int keyIndex = backingMap.findKeyIndex((K) entryElement.getKey());
        if (keyIndex < 0) {
            return false;
        }
        V[] values = backingMap.values;
        Intrinsics.checkNotNull(values);
        // areEqual treats two nulls as equal, so an entry with a null value can be removed.
        if (!Intrinsics.areEqual(values[keyIndex], entryElement.getValue())) {
            return false;
        }
        backingMap.removeAt(keyIndex);
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return this.backingMap.isEmpty();
    }

    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        return new BackingMap.EntriesIterator<>(this.backingMap);
    }

    @Override
    public final boolean remove(Object obj) {
        return removeEntry(obj);
    }

    @Override
    public final boolean removeAll(Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        this.backingMap.checkIsMutable();
        // The map's mutability is checked here, before the inherited bulk removal starts.
        return super.removeAll(elements);
    }

    @Override
    public final boolean retainAll(Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        this.backingMap.checkIsMutable();
        return super.retainAll(elements);
    }
}
