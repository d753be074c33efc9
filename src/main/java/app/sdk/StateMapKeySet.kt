/*
 * Exposes a StateMap's keys as a mutable set backed by that map: reads and iteration use the
 * current record, adding is refused, and removals write through the map. retainAll works
 * optimistically, building a new map from a read of the record and retrying until its write finds
 * the modification count unchanged.
 */
package app.sdk

internal class StateMapKeySet<K, V>(
    map: StateMap<K, V>
) : AbstractMapView<K, V, K>(map), MutableSet<K> {
    override fun add(element: K): Boolean = SnapshotLock.unsupported()

    override fun addAll(elements: Collection<K>): Boolean = SnapshotLock.unsupported()

    override fun contains(element: K): Boolean = map.containsKey(element)

    override fun containsAll(elements: Collection<K>): Boolean =
        elements.all { map.containsKey(it) }

    override fun iterator(): MutableIterator<K> =
        StateMapIterator(map, map.currentRecord().map.entries.iterator())

    override fun remove(element: K): Boolean = map.remove(element) != null

    /**
     * map.remove runs before the ||, so every element is removed even after an earlier hit; the
     * result is true if any key was found.
     */
    override fun removeAll(elements: Collection<K>): Boolean =
        elements.fold(false) { found, element ->
            map.remove(element) != null || found
        }

    override fun retainAll(elements: Collection<K>): Boolean {
        val retainSet = elements.toSet()
        var modified = false
        do {
            val (oldMap, currentModification) = synchronized(SnapshotLock.lock) {
                val current = readableRecord(map.stateRecord as StateMap.StateMapRecord<K, V>)
                current.map to current.modification
            }
            val builder = oldMap!!.builder()
            for (entry in map.entries) {
                if (entry.key !in retainSet) {
                    builder.remove(entry.key)
                    modified = true
                }
            }
            val newMap = builder.build()
            // An equal map means nothing was removed, so no write is needed.
            if (newMap == oldMap) {
                return modified
            }
            // The new map is only stored when no other write happened in between; otherwise retry
            var committed = true
            synchronized(SnapshotLock.lock) {
                val record = map.stateRecord as StateMap.StateMapRecord<K, V>
                val snapshot = synchronized(snapshotSync) {
                    val snapshot = currentSnapshot()
                    val writable = writableRecord(record, map, snapshot)
                    // An equal count means no other write landed since the read, so the new map is
                    // stored and the count advances.
                    if (writable.modification == currentModification) {
                        writable.map = newMap
                        writable.modification++
                    } else {
                        committed = false
                    }
                    snapshot
                }
                notifyWrite(snapshot, map)
            }
        } while (!committed)
        return modified
    }
}
