/*
 * A multimap that keeps a list of values per key over a caller-supplied backing map, with each
 * key's list coming from the given list factory. Its key-set and map views pick navigable, sorted
 * or plain view classes to match the backing map's type, so the map's ordering features carry
 * through to the views.
 */
package app.sdk;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.SortedMap;

public final class CustomListMultimap<K, V>
extends MultimapBase<Object, Object> {
    public final transient ListSupplier<? extends List<V>> valueFactory;

    public CustomListMultimap(Map map, ListFactory listFactory) {
        super(map);
        this.valueFactory = listFactory;
    }

    @Override
    public final Set<K> createKeySet() {
        Map<Object, Collection<Object>> map = this.map;
        // NavigableMap is tested before SortedMap because every NavigableMap is also a SortedMap;
        // in the other order the navigable view would never be chosen.
        return map instanceof NavigableMap ? new NavigableKeySetView(this, (NavigableMap)map) : (map instanceof SortedMap ? new SortedKeySetView(this, (SortedMap)map) : new MapKeySetView(this, map));
    }

    @Override
    public final Map<K, Collection<V>> createAsMap() {
        Map<Object, Collection<Object>> map = this.map;
        return map instanceof NavigableMap ? new NavigableAsMapView(this, (NavigableMap)map) : (map instanceof SortedMap ? new SortedAsMapView(this, (SortedMap)map) : new AsMapView(this, map));
    }
}
