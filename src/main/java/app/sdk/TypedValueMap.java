/*
 * Holds TypedValue entries keyed by ValueKind in the EnumMap it is given.
 */
package app.sdk;

import java.util.EnumMap;

public final class TypedValueMap {
    public final  EnumMap<ValueKind, TypedValue> entries;

    public TypedValueMap(EnumMap<ValueKind, TypedValue> entries) {
        this.entries = entries;
    }
}
