/*
 * Persistent map that groups entries into buckets by key hash code. Each bucket is a ConsStack of
 * key-value entries stored in an IntTreeMap. put never changes this map; it builds a new map that
 * shares the untouched parts of the tree. size counts entries across all buckets.
 */
package app.sdk;

import java.util.NoSuchElementException;

public final class HashTrieMap<K, V> {
   public static final HashTrieMap<Object, Object> EMPTY = new HashTrieMap(IntTreeMap.EMPTY, 0);
   public final IntTreeMap<ConsStack<KeyValueEntry<K, V>>> root;
   public final int size;

   public HashTrieMap(IntTreeMap<ConsStack<KeyValueEntry<K, V>>> root, int size) {
      this.root = root;
      this.size = size;
   }

   public final HashTrieMap put(String key, Object value) {
      int hashCode = key.hashCode();
      IntTreeMap<ConsStack<KeyValueEntry<K, V>>> root = this.root;
      // A hash with no bucket is treated as an empty stack, so a new key in a new hash adds one
      // entry.
      ConsStack entries = root.tree.get(hashCode);
      if(entries == null) {
         entries = ConsStack.EMPTY;
      }

      // Example: a bucket of 2 that already holds the key drops it and gains the new entry,
      // staying at 2, so size is unchanged. If the key is absent the bucket grows to 3 and size
      // rises by 1.
      int oldSize = entries.size;
      int index = 0;
      ConsStack current = entries;

      // Find the position of the key in the bucket, or -1 if absent
      while(true) {
         if(current == null || current.size <= 0) {
            index = -1;
            break;
         }

         // Keys are matched with equals inside the bucket, so different keys with the same hash
         // code each keep their own entry.
         if(((KeyValueEntry)current.first).key.equals(key)) {
            break;
         }

         index++;
         current = current.rest;
      }

      if(index != -1) {
         if(index < 0 || index > entries.size) {
            throw new IndexOutOfBoundsException();
         }

         Object existing;
         try {
            existing = entries.skip(index).first;
         } catch (NoSuchElementException e) {
            throw new IndexOutOfBoundsException(StringFormatter.concat("Index: ", index));
         }

         entries = entries.without(existing);
      }

      KeyValueEntry entry = new KeyValueEntry<>(key, value);
      ConsStack updated = new ConsStack<>(entry, entries);
      long hash = (long) key.hashCode();
      IntTreeNode oldTree;
      IntTreeNode newTree;
      // The root is reused when plus returns the same tree node, which avoids wrapping an
      // unchanged tree.
      return new HashTrieMap<>((newTree = (oldTree = root.tree).plus(updated, hash)) != oldTree ? new IntTreeMap<>(newTree) : root, this.size - oldSize + updated.size);
   }
}
