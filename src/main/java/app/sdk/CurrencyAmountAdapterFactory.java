package app.sdk;

import com.minolia.api.common.json.CurrencyAmountBody;

import java.lang.reflect.Type;
import java.util.Set;

public final class CurrencyAmountAdapterFactory implements TypeJsonAdapter.Factory {
    @Override
    public final TypeJsonAdapter create(Type type, Set annotations, JsonMapper moshi) {
        Object adapter = null;
        // Only the exact CurrencyAmountBody type gets an adapter. Every other type, including
        // subclasses, gets null.
        if (Checks.areEqual(type, CurrencyAmountBody.class)) {
            Checks.notNullValue(moshi, "moshi");
            adapter = new CurrencyAmountBodyAdapters(moshi).adapter();
        }
        return (TypeJsonAdapter) adapter;
    }
}
