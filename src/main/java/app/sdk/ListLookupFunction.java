/*
 * A one-argument function that takes a map and returns the list stored under the captured
 * element's lookupKey. When that key is absent or maps to null, it returns EmptyDocuments.INSTANCE
 * instead of null.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Map;

public final class ListLookupFunction extends Lambda implements SingleArgFunction {
    public final KeyedElement $this_getLookupKey;

    public ListLookupFunction(KeyedElement keyedElement) {
        super(1);
        this.$this_getLookupKey = keyedElement;
    }

    @Override
    public final Object invoke(Object o) {
        Map map = (Map) o;
        Intrinsics.checkNotNullParameter(map, "it");
        // A value under the key that is not a List fails here with ClassCastException.
        List list = (List) map.get(this.$this_getLookupKey.lookupKey);
        return list == null ? EmptyDocuments.INSTANCE : list;
    }
}
