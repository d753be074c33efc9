/*
 * Wrapper around a concurrent map with String keys. Equality, hash code and text all delegate to
 * that map, and the text has the form Properties(data=...).
 */
package app.sdk;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class PropertiesHolder {
    public final Map<String, Object> data;

    public PropertiesHolder() {
        this(null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PropertiesHolder)) {
            return false;
        }
        PropertiesHolder propertiesHolder = (PropertiesHolder) obj;
        // Two holders are equal when their maps hold equal entries, even if they are different map
        // objects.
        if (!Intrinsics.areEqual(this.data, propertiesHolder.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        // For example, a map holding a=1 prints as Properties(data={a=1}).
        return CallbackUtil.appendMapWithChar(new StringBuilder("Properties(data="), this.data, ')');
    }

    public PropertiesHolder(Object obj) {
        // Each instance gets its own empty ConcurrentHashMap, which rejects null keys and null
        // values.
        ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
        this.data = map;
    }
}
