/*
 * Function that looks up an order's e field in a map and returns the matching value as AssetData.
 */
package app.sdk;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class MapValueExtractor extends Lambda implements Function1 {
    public final OrderEntity key;

    public MapValueExtractor(final OrderEntity key) {
        super(1);
        this.key = key;
    }

    @Override
    public final Object invoke(final Object o) {
        final Map it = (Map) o;
        Intrinsics.checkNotNullParameter(it, "");
        // The lookup key is the e field of the OrderEntity captured at construction.
        final Object value = it.get((Object) this.key.e);
        if (value != null) {
            return (AssetData)value;
        }
        // A missing key and a null value are treated alike and both throw; a value that is not
        // AssetData fails the cast above.
        throw new IllegalArgumentException("Required value was null.".toString());
    }
}
