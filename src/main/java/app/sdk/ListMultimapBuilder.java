/*
 * Collects values under string keys and freezes them into an immutable list multimap. putAll
 * appends to the key's existing collection or creates a new list. build copies each non-empty
 * collection and packs the keys and copies into an interleaved array. AdLogger.checkEntry is run
 * on every key and value before it is stored.
 */
package app.sdk;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ListMultimapBuilder<K, V> extends MultimapBuilderBase<K, V> {
    public final void putAll(String key, Object... args) {
        Iterable values = Arrays.asList(args);
        ObservableMap map = this.map;

        // For a known key the values are appended. For a new key, a list is created only if at
        // least one value was given, so calling with no values never adds a key.
        Collection collection = (Collection) map.get(key);
        if (collection != null) {
            for (Object value : values) {
                AdLogger.checkEntry(key, value);
                collection.add(value);
            }
        } else {
            Iterator iterator = values.iterator();
            if (iterator.hasNext()) {
                ArrayList arrayList = new ArrayList();
                while (iterator.hasNext()) {
                    Object nextValue = iterator.next();
                    AdLogger.checkEntry(key, nextValue);
                    arrayList.add(nextValue);
                }
                map.put(key, arrayList);
            }
        }
    }

    public final BuiltListMultimap<K, V> build() {
        Set entries = this.map.entrySet();

        // An empty builder returns the shared EmptyListMultimap instance instead of allocating a
        // new one.
        if (((AbstractCollection) entries).isEmpty()) return EmptyListMultimap.INSTANCE;

        MapEntrySet entrySet = (MapEntrySet) entries;
        int size = entrySet.map.size();
        // Keys and values alternate in this array: key i is at 2i and its values are at 2i+1. This
        // explains why the size is doubled.
        Object[] keysAndValues = new Object[size + size];

        int count = 0;
        int totalSize = 0;

        for (Object obj : entrySet) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            AbstractCollection values = Empty.copyOf((Collection) entry.getValue());
            // Keys whose copied collection is empty are left out, and count only advances for keys
            // that are kept.
            if (!values.isEmpty()) {
                int nextCount = count + 1;
                // This is the array length needed once the next pair is stored.
                int required = nextCount + nextCount;
                int length = keysAndValues.length;
                if (required > length) {
                    keysAndValues = Arrays.copyOf(keysAndValues, Capacities.expandedCapacity(length, required));
                }
                AdLogger.checkEntry(key, values);
                keysAndValues[count + count] = key;
                keysAndValues[count + count + 1] = values;
                // totalSize counts values across all keys. For example, {a:[1,2], b:[3]} gives the
                // array [a, [1,2], b, [3]], a count of 2 and a totalSize of 3.
                totalSize += values.size();
                count = nextCount;
            }
        }

        return new BuiltListMultimap(ArrayMaps.create(count, keysAndValues), totalSize);
    }
}
