/*
 * Entry set view over a MutableStateMapReader. Membership and removal check both key and value
 * against the builder, clear empties the builder, and iteration walks the builder's entries.
 * Adding entries is refused, so new mappings must go through the builder itself.
 */
package app.sdk;

import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class EntrySetView<K, V> extends b3 {
    public final MutableStateMapReader<K, V> builder;

    public EntrySetView(MutableStateMapReader<K, V> mutableStateMapReader) {
        Intrinsics.checkNotNullParameter(mutableStateMapReader, "builder");
        this.builder = mutableStateMapReader;
    }

    @Override
    public final boolean add(Object obj) {
        Intrinsics.checkNotNullParameter((Map.Entry) obj, "element");
        // Always throws after the null check, whatever the entry.
        throw new UnsupportedOperationException();
    }

    @Override
    public final int c() {
        // Size is read from the builder's f field.
        return this.builder.f;
    }

    @Override
    public final void clear() {
        this.builder.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return containsEntry(obj);
    }

    public final boolean containsEntry(Object obj) {
        // Objects that are not entries are never members.
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Intrinsics.checkNotNullParameter(entry, "element");
        Object key = entry.getKey();
        MutableStateMapReader<K, V> builder = this.builder;
        // For {a=null}, the entry (a, null) is found through containsKey but (b, null) is not,
        // since get returns null for both keys.
        V value = builder.get(key);
        if (value != null) {
            // With a non-null stored value, membership is plain value equality.
            return Intrinsics.areEqual(value, entry.getValue());
        }
        // A null value only matches when the key is actually present
        return entry.getValue() == null && builder.containsKey(entry.getKey());
    }

    public final boolean removeEntry(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Intrinsics.checkNotNullParameter(entry, "element");
        // Both key and value are passed to the builder, so the entry's value takes part in the
        // match.
        return this.builder.remove(entry.getKey(), entry.getValue());
    }

    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        // Each call starts a fresh iterator over the builder.
        return new MapBuilderEntryIterator<>(this.builder);
    }

    @Override
    public final boolean remove(Object obj) {
        return removeEntry(obj);
    }
}
