package app.sdk;

import com.minolia.api.common.json.CurrencyAmountBody;

import java.lang.reflect.Type;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class CurrencyAmountAdapterFactory implements TypeJsonAdapter.Factory {
    @Override
    public final TypeJsonAdapter create(Type type, Set annotations, JsonMapper moshi) {
        Object adapter = null;
        // Only the exact CurrencyAmountBody type gets an adapter. Every other type, including
        // subclasses, gets null.
        if (Intrinsics.areEqual(type, CurrencyAmountBody.class)) {
            Intrinsics.checkNotNullParameter(moshi, "moshi");
            adapter = new CurrencyAmountBodyAdapters(moshi).adapter();
        }
        return (TypeJsonAdapter) adapter;
    }
}
