/*
 * A Moshi adapter factory that serves CurrencyAmountBody only, using a null-safe adapter built
 * from CurrencyAmountBodyAdapters.
 */
package app.sdk;

import com.minolia.api.common.json.CurrencyAmountBody;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class CurrencyAmountAdapterFactory implements JsonAdapter.Factory {
    @Override
    public final JsonAdapter create(Type type, Set annotations, Moshi moshi) {
        Object adapter = null;
        // For every other type the factory returns null, so Moshi moves on to its other factories.
        if (Intrinsics.areEqual(type, CurrencyAmountBody.class)) {
            Intrinsics.checkNotNullParameter(moshi, "moshi");
            // nullSafe lets a JSON null read and write as null without reaching the inner adapter.
            adapter = new CurrencyAmountBodyAdapters(moshi).adapter().nullSafe();
        }
        return (JsonAdapter) adapter;
    }
}
