package app.sdk;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

public final class MapOps {
    // Fails on the first entry of a non-empty map.
    public static final void verifyFirstEntry(Object map, Object metadata) {
        ajg mapField = (ajg) map;
        zig entryMetadata = (zig) metadata;
        if (!mapField.isEmpty()) {
            Iterator it = mapField.entrySet().iterator();
            if (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                entry.getKey();
                entry.getValue();
                // Throwing null raises NullPointerException, so any entry ends the call; an empty
                // map returns normally.
                throw null;
            }
        }
    }

    public static final boolean isImmutable(Object map) {
        return !((ajg) map).a;
    }

    // Copies the target first when it is not mutable, then adds all entries of the source.
    public static final ajg merge(Object target, Object source) {
        ajg mapField = (ajg) target;
        AbstractMap other = (ajg) source;
        // An empty source returns the target unchanged, whatever its flag a holds.
        if (!other.isEmpty()) {
            // When a is false, the target is swapped for the result of e(), so callers must use
            // the returned map and not their argument.
            if (!mapField.a) {
                mapField = mapField.e();
            }
            mapField.h();
            if (!other.isEmpty()) {
                mapField.putAll(other);
            }
        }
        return mapField;
    }
}
