/*
 * Keeps a mutable map as a snapshot state object whose record holds an immutable persistent map
 * and a modification counter. Reads go through currentRecord, which returns the record readable in
 * the current snapshot. Writes build a new persistent map from the current one. Under the sync and
 * lock monitors they store it in the snapshot's writable record and call notifyWrite. put, putAll
 * and remove store the map only while the counter is unchanged and retry otherwise. The entries,
 * keys and values views are created once per map and all read back through this object.
 */
package app.sdk

/**
 * A [MutableMap] implementation that is also a snapshot [StateObject].
 */
internal class StateMap<K, V> :
    MutableMap<K, V>,
    StateObject {

    /**
     * Head record of this object; replaced through prependStateRecord.
     */
    internal var stateRecord: StateMapRecord<K, V>

    override val firstStateRecord: StateRecord get() = stateRecord

    init {
        val map = PersistentHashMap.emptyOf<K, V>()
        stateRecord = StateMapRecord(map)
    }

    val entrySetView = StateMapEntrySet(this)
    val keySetView = StateMapKeySet(this)
    val valuesView = SnapshotMapValues(this)

    /**
     * Every read, such as size, get and containsKey, resolves through this, so it sees the map
     * version of the current snapshot.
     */
    internal fun currentRecord(): StateMapRecord<K, V> =
        (stateRecord.readable(this))

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = entrySetView

    override val keys: MutableSet<K>
        get() = keySetView

    override val values: MutableCollection<V>
        get() = valuesView

    override val size: Int
        get() = currentRecord().map.size

    override fun clear() {
        val current = stateRecord.current()
        val emptyMap = PersistentHashMap.emptyOf<K, V>()

        // If the current map is already this same empty instance, nothing is written or notified.
        // Otherwise the map is replaced without a modification check, so clear does not retry.
        if (emptyMap !== current.map) {
            synchronized(sync) {
                val record = stateRecord
                val snapshot: Snapshot
                synchronized(lock) {
                    snapshot = currentSnapshot()
                    val writable = record.writableRecord(this, snapshot)
                    writable.map = emptyMap
                    writable.modification++
                }
                notifyWrite(snapshot, this)
            }
        }
    }

    override fun containsKey(key: K): Boolean =
        currentRecord().map.containsKey(key)

    override fun containsValue(value: V): Boolean =
        currentRecord().map.containsValue(value)

    override fun get(key: K): V? =
        currentRecord().map[key]

    override fun isEmpty(): Boolean =
        currentRecord().map.isEmpty()

    override fun prependStateRecord(value: StateRecord) {
        @Suppress("UNCHECKED_CAST")
        stateRecord = value as StateMapRecord<K, V>
    }

    /**
     * Never supplies a merged record for conflicting writes.
     */
    override fun mergeRecords(
        previous: StateRecord,
        current: StateRecord,
        applied: StateRecord,
    ): StateRecord? = null

    /**
     * Example: with {a=1}, put(a, 1) builds an equal map and returns 1 with no write or
     * notification. put(a, 2) returns 1 and stores {a=2}, provided the modification count is still
     * the one read.
     */
    override fun put(key: K, value: V): V? {
        var result: V?
        var applied = false

        // Retries until the new map is written over an unchanged record
        do {
            val oldMap: PersistentMap<K, V>
            val currentModification: Int
            // Map and modification are read together under sync, so the count matches the map the
            // builder starts from.
            synchronized(sync) {
                val current = stateRecord.current()
                @Suppress("UNCHECKED_CAST")
                oldMap = current.map as PersistentMap<K, V>
                currentModification = current.modification
            }

            val builder = oldMap.builder()
            result = builder.put(key, value)
            val newMap = builder.build()
            if (newMap == oldMap) {
                return result
            }

            synchronized(sync) {
                val record = stateRecord
                val snapshot: Snapshot
                synchronized(lock) {
                    snapshot = currentSnapshot()
                    val writable = record.writableRecord(this, snapshot)
                    // Two writers that both read count 3: the first stores its map and sets 4; the
                    // second sees 4, drops its map and rebuilds from the newer one, so neither
                    // change is lost.
                    if (writable.modification == currentModification) {
                        writable.map = newMap
                        writable.modification++
                        applied = true
                    } else {
                        applied = false
                    }
                }
                // Runs after every attempt, including one where applied is false.
                notifyWrite(snapshot, this)
            }
        } while (!applied)

        return result
    }

    /**
     * Same read, build and compare-and-retry steps as put. An empty argument, or entries already
     * present with equal values, yields an equal map, and the method returns without writing.
     */
    override fun putAll(from: Map<out K, V>) {
        var applied = false

        // Retries until the new map is written over an unchanged record
        do {
            val oldMap: PersistentMap<K, V>
            val currentModification: Int
            synchronized(sync) {
                val current = stateRecord.current()
                @Suppress("UNCHECKED_CAST")
                oldMap = current.map as PersistentMap<K, V>
                currentModification = current.modification
            }

            val builder = oldMap.builder()
            builder.putAll(from)
            val newMap = builder.build()
            if (newMap == oldMap) {
                return
            }

            synchronized(sync) {
                val record = stateRecord
                val snapshot: Snapshot
                synchronized(lock) {
                    snapshot = currentSnapshot()
                    val writable = record.writableRecord(this, snapshot)
                    if (writable.modification == currentModification) {
                        writable.map = newMap
                        writable.modification++
                        applied = true
                    } else {
                        applied = false
                    }
                }
                notifyWrite(snapshot, this)
            }
        } while (!applied)
    }

    /**
     * An absent key gives null and an unchanged map, so the method returns without a write or
     * notification.
     */
    override fun remove(key: K): V? {
        var oldValue: V?
        var applied = false

        // Retries until the new map is written over an unchanged record
        do {
            val oldMap: PersistentMap<K, V>
            val currentModification: Int
            synchronized(sync) {
                val current = stateRecord.current()
                @Suppress("UNCHECKED_CAST")
                oldMap = current.map as PersistentMap<K, V>
                currentModification = current.modification
            }

            val builder = oldMap.builder()
            oldValue = builder.remove(key)
            val newMap = builder.build()
            if (newMap == oldMap) {
                return oldValue
            }

            synchronized(sync) {
                val record = stateRecord
                val snapshot: Snapshot
                synchronized(lock) {
                    snapshot = currentSnapshot()
                    val writable = record.writableRecord(this, snapshot)
                    if (writable.modification == currentModification) {
                        writable.map = newMap
                        writable.modification++
                        applied = true
                    } else {
                        applied = false
                    }
                }
                notifyWrite(snapshot, this)
            }
        } while (!applied)

        return oldValue
    }

    /**
     * One version of the map for the snapshot system; modification counts writes to this record
     * and is what the write loops compare.
     */
    class StateMapRecord<K, V>(map: PersistentMap<K, out V>) : StateRecord() {
        var modification: Int = 0
        var map: PersistentMap<K, out V> = map

        override fun assign(value: StateRecord) {
            @Suppress("UNCHECKED_CAST")
            val other = value as StateMapRecord<K, V>
            // Map and count are copied together under sync, so readers under the same monitor
            // never pair one record's map with another's count.
            synchronized(sync) {
                map = other.map
                modification = other.modification
            }
        }

        /**
         * The new record shares this record's persistent map, but its modification count starts at
         * 0.
         */
        override fun create(): StateRecord = StateMapRecord(map)
    }
}
