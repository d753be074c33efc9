/*
 * An immutable hash map built over a root PersistentNode with a cached size; lookups pass the
 * key's hash and depth 0 to the node. put never changes this instance: when the node reports a
 * change, it returns a new map with the size adjusted by sizeChange.
 */
package app.sdk

internal class PersistentHashMap<K, V>(
    val node: PersistentNode<K, V>,
    override val size: Int
) : AbstractPersistentMap<K, V>(), PersistentMap<K, V> {

    override fun containsKey(key: K): Boolean {
        val hash = key.hashCode()
        return node.containsKey(hash, 0, key)
    }

    override val entries: Set<Map.Entry<K, V>>
        get() = MutableStateMapReader(this)

    override fun get(key: K): V? {
        val hash = key.hashCode()
        return node[hash, 0, key]
    }

    internal fun put(key: K, mutator: ObjectPair2<V, CreatePolicy>): PersistentHashMap<K, V> {
        // A null result means the node didn't change, so the same instance is returned and the
        // size stays as it is.
        val result = node.put(key.hashCode(), 0, key, mutator) ?: return this
        return PersistentHashMap(result.node, size + result.sizeChange)
    }

    companion object {
        /**
         * A single shared empty map, which emptyOf casts to any key and value type.
         */
        val EMPTY: PersistentHashMap<Any?, Any?> = PersistentHashMap(PersistentNode.EMPTY, 0)

        @Suppress("UNCHECKED_CAST")
        inline fun <K, V> emptyOf(): PersistentHashMap<K, V> = EMPTY as PersistentHashMap<K, V>
    }
}
