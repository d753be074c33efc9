/*
 * Values collection view over an ObservableMap whose size and clear delegate to the map.
 */
package app.sdk;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MapValuesView extends AbstractCollection {
  public final ObservableMap map;

  public MapValuesView(ObservableMap map) {
    super();
    this.map = map;
  }

  @Override
  public final void clear() {
    map.clear();
  }

  @Override
  public final Iterator iterator() {
    ObservableMap mapInstance = this.map;
    Map backingMap = mapInstance.getBackingMap();
    // When the map exposes a backing Map, that map's values iterator is used directly; otherwise
    // MapIterator walks the ObservableMap itself.
    if (backingMap != null) {
      Collection values = backingMap.values();
      return values.iterator();
    }
    return new MapIterator(mapInstance);
  }

  @Override
  public final int size() {
    return map.size();
  }
}
