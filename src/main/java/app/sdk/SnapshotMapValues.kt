/*
 * Presents a StateMap's values as a mutable collection. Reads and iteration go to the map's
 * readable state, and removals act on the map by key. Adding a value alone is unsupported.
 */
package app.sdk

class SnapshotMapValues<K, V>(
    map: StateMap<K, V>
) : AbstractMutableMapValues<K, V, V>(map) {

    override fun iterator(): MutableIterator<V> =
        ValuesIterator<K, V>(mutableMap, mutableMap.readable.map.iterator())

    override fun containsAll(elements: Collection<V>): Boolean =
        elements.all { mutableMap.containsValue(it) }

    override fun contains(element: V): Boolean = mutableMap.containsValue(element)

    override fun add(element: V) =
        unsupported()

    override fun addAll(elements: Collection<V>) =
        unsupported()

    override fun remove(element: V): Boolean {
        // Only the first entry with an equal value is removed; other keys holding the same value
        // stay.
        val entry = mutableMap.entries.firstOrNull { it.value == element }
        if (entry != null) mutableMap.remove(entry.key)
        return entry != null
    }

    override fun removeAll(elements: Collection<V>): Boolean {
        // Converting to a set first makes each membership check a hash lookup instead of a scan of
        // the collection.
        val set = elements.toSet()
        return mutableMap.removeValueIf { it in set }
    }

    override fun retainAll(elements: Collection<V>): Boolean {
        val set = elements.toSet()
        return mutableMap.removeValueIf { it !in set }
    }
}
