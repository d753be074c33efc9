/*
 * Converts values into p5d trees in two ways. convertEntity reads a typed ipg message, and
 * convertObject takes plain Java objects. Both convert nested lists recursively, and convertObject
 * also handles maps.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ValueConverter {
    public static p5d convertEntity(ipg message) {
        if (message == null) {
            return p5d.W1;
        }
        // A() is one-based, so for example A() = 5 gives ordinal 4, which is the list case.
        // Ordinal 0 and any value above 4 throw.
        int ordinal = message.A() - 1;
        if (ordinal == 1) {
            if (message.z()) {
                return new u9d(message.u());
            }
            // A message without a string value yields the shared p5d.d2 and not a u9d.
            return p5d.d2;
        } else if (ordinal == 2) {
            if (message.y()) {
                return new awc(message.s());
            }
            return new awc(null);
        } else if (ordinal == 3) {
            if (message.x()) {
                return new auc(message.w());
            }
            return new auc(null);
        } else if (ordinal == 4) {
            // Each child is converted recursively and kept in order, then paired with the label
            // from t().
            List<ipg> items = message.v();
            ArrayList arrayList = new ArrayList();
            for (ipg item : items) {
                arrayList.add(convertEntity(item));
            }
            String label = message.t();
            return new p6d(label, arrayList);
        } else {
            throw new IllegalArgumentException("Unknown type found. Cannot convert entity");
        }
    }

    /**
     * Only String, Double, Long, Integer, Boolean, Map and List are accepted. A Float, Short or
     * any other type throws IllegalArgumentException.
     */
    public static p5d convertObject(Object obj) {
        if (obj == null) {
            return p5d.X1;
        }
        if (obj instanceof String) {
            return new u9d((String) obj);
        }
        if (obj instanceof Double) {
            return new awc((Double) obj);
        }
        if (obj instanceof Long) {
            // Long and Integer are widened to double, so large longs can lose precision.
            return new awc(((Number) obj).doubleValue());
        }
        if (obj instanceof Integer) {
            return new awc(((Number) obj).doubleValue());
        }
        if (obj instanceof Boolean) {
            return new auc((Boolean) obj);
        }
        if (obj instanceof Map) {
            z1d result = new z1d();
            Map map = (Map) obj;
            for (Object obj2 : map.keySet()) {
                // The value is converted before the key is checked, so a null key still has its
                // value converted (and may throw) before the entry is skipped.
                p5d convertObject = convertObject(map.get(obj2));
                if (obj2 != null) {
                    if (!(obj2 instanceof String)) {
                        // Non-string keys are stored under their toString form, so two keys with
                        // the same text overwrite each other.
                        obj2 = obj2.toString();
                    }
                    result.x((String) obj2, convertObject);
                }
            }
            return result;
        } else if (obj instanceof List) {
            List list = (List) obj;
            zsc array = new zsc();
            for (Object obj3 : list) {
                // Each element is inserted at index array.f(), read anew on every pass.
                array.p(array.f(), convertObject(obj3));
            }
            return array;
        } else {
            throw new IllegalArgumentException("Invalid value type");
        }
    }
}
