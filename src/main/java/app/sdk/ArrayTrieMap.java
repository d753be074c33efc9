/*
 * Map node type that passes its reader and chain-node array straight to MapBaseNode.
 */
package app.sdk;

public final class ArrayTrieMap<K, V> extends MapBaseNode<K, V, V> {
    public ArrayTrieMap(MutableStateMapReader mutableStateMapReader, MapChainNode[] nodes) {
        super(mutableStateMapReader, nodes);
    }
}
