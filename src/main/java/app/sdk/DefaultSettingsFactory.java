package app.sdk;

import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Each call builds a new JSON adapter registry.
 */
public final class DefaultSettingsFactory extends Lambda implements Function2 {
    public static final DefaultSettingsFactory INSTANCE = new DefaultSettingsFactory(2);

    public DefaultSettingsFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope scope2 = (Scope) obj;
        ParametersHolder paramHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(paramHolder, "it");
        JsonAdapterRegistry.Builder builder = new JsonAdapterRegistry.Builder();
        CurrencyAmountAdapterFactory currencyAmountAdapterFactory = new CurrencyAmountAdapterFactory();
        List list = builder.factories;
        // Index 0 puts the currency factory ahead of any factories the builder already holds.
        list.add(0, currencyAmountAdapterFactory);
        return new JsonAdapterRegistry(builder);
    }
}
