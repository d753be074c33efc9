/*
 * Map-valued factory. The Builder collects class keys mapped to value getters, and get() calls
 * each getter once and returns the results in a new unmodifiable map under the same keys. Every
 * call to get builds a fresh map and invokes all the getters again.
 */
package app.sdk;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapProviderFactory<K, V> extends AbstractMapFactory<K, V, V> {
    public static final int DEFAULT_FLAG;

    public static final class Builder<K, V> extends AbstractMapFactory.Builder<K, V, V> {
        public final void putProvider(Class cls, ValueGetter valueGetter) {
            AbstractMap map = this.map;
            // Null getters are rejected at registration, so a null never enters the map through
            // this builder.
            if (valueGetter == null) {
                throw new NullPointerException("provider");
            }
            map.put(cls, valueGetter);
        }
    }

    static {
        DEFAULT_FLAG = 0;
        MapRegistry.create(Collections.emptyMap());
    }

    public MapProviderFactory(LinkedHashMap linkedHashMap) {
        super(linkedHashMap);
    }

    @Override
    public final Object get() {
        Map<K, ValueGetter<V>> providers = this.providers;
        Map map = MapUtils.newMapWithExpectedSize(providers.size());
        for (Map.Entry entry : providers.entrySet()) {
            map.put(entry.getKey(), ((ValueGetter) entry.getValue()).get());
        }
        return Collections.unmodifiableMap(map);
    }
}
