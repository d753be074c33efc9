/*
 * A mutable key/value entry of a SortedArrayMap, ordered by its key. equals and hashCode follow
 * the Map.Entry contract, so it matches any Map.Entry with equal key and value, whatever its
 * class. Setting the value is first checked by the owning map.
 */
package app.sdk;

import java.util.Map;

public final class TreeMapEntry implements Map.Entry, Comparable {
    public final SortedArrayMap owner;
    public final Comparable key;
    public Object value;

    public TreeMapEntry(SortedArrayMap owner, Comparable key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public final int compareTo(Object other) {
        TreeMapEntry treeMapEntry = (TreeMapEntry) other;
        // Ordering uses only the keys. A null key, or an argument that is not a TreeMapEntry,
        // throws an exception.
        return key.compareTo(treeMapEntry.key);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) other;
        Object otherKey = entry.getKey();
        Object ownKey = this.key;

        // Both the key and the value comparison are null-safe, so two entries whose key and value
        // are both null are equal.
        if ((ownKey == null ? otherKey == null : ownKey.equals(otherKey)) && ((value != null) ? value.equals(entry.getValue()) : entry.getValue() == null)) {
            return true;
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final int hashCode() {
        Comparable comparable = key;
        int valueHash = 0;
        int keyHash = comparable == null ? 0 : comparable.hashCode();

        Object currentValue = value;

        if (currentValue != null) {
            valueHash = currentValue.hashCode();
        }

        // Follows the Map.Entry rule of XORing the two hashes, with null counting as 0. For
        // example, a key hash of 6 and a value hash of 3 give 5.
        return keyHash ^ valueHash;
    }

    @Override
    public final Object setValue(Object newValue) {
        int capacity = SortedArrayMap.CAPACITY;
        // The owner's check runs before the assignment, so if it throws, the old value stays.
        owner.checkMutable();
        Object oldValue = this.value;
        this.value = newValue;
        return oldValue;
    }

    @Override
    public final String toString() {
        // Produces key=value, with null shown as the text null.
        String text = StringConcat.concat(String.valueOf(this.key),
                "=",
                String.valueOf(this.value));
        return text;
    }
}
