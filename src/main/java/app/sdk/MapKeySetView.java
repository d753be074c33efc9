/*
 * Key-set view over a BackingMultimap's map from keys to collections; queries, equality and
 * hashing delegate to the map's key set, while removals keep the owner's totalSize in step.
 */
package app.sdk;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public class MapKeySetView extends KeySetBase {

  public final BackingMultimap owner;

  public MapKeySetView(BackingMultimap multimap, Map map) {
    super(map);
    this.owner = multimap;
  }

  @Override
  public final void clear() {
    // Clears by removing each key through the KeySetIterator instead of clearing the map, so every
    // removal takes the iterator's path.
    Iterator<Object> iterator = this.iterator();
    KeySetIterator keyIterator = (KeySetIterator) iterator;
    while (keyIterator.hasNext()) {
      keyIterator.next();
      keyIterator.remove();
    }
  }

  @Override
  public final boolean containsAll(Collection<?> collection) {
    return this.map.keySet().containsAll(collection);
  }

  @Override
  public final boolean equals(@NullableDecl Object object) {
    return object == this || this.map.keySet().equals(object);
  }

  @Override
  public final int hashCode() {
    return this.map.keySet().hashCode();
  }

  @Override
  public final Iterator iterator() {
    return new KeySetIterator(this, this.map.entrySet().iterator());
  }

  @Override
  public final boolean remove(Object object) {
    // Example: a key holding three values with totalSize 10 leaves 7 and returns true; a key with
    // an empty collection is still removed but returns false, as does an absent key.
    Collection collection = (Collection) this.map.remove(object);
    if (collection == null) {
      return false;
    }
    int n = collection.size();
    collection.clear();
    this.owner.totalSize -= n;
    if (n > 0) {
      return true;
    }
    return false;
  }
}
