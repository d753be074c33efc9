/*
 * Koin calls this definition lambda to build the app's Moshi instance. The lambda receives the
 * scope and the parameters, checks that each is non-null and uses neither afterwards.
 */
package app.sdk;

import com.squareup.moshi.Moshi;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class DefaultSettingsFactory extends Lambda implements Function2 {
    /**
     * The arity of 2 matches the two arguments that invoke takes. The instance keeps no state, so
     * this one object serves every call.
     */
    public static final DefaultSettingsFactory INSTANCE = new DefaultSettingsFactory(2);

    public DefaultSettingsFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope scope2 = (Scope) obj;
        ParametersHolder paramHolder = (ParametersHolder) obj2;
        // Each check throws a NullPointerException naming the parameter if that argument is null,
        // so no Moshi instance is built in that case.
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(paramHolder, "it");
        // The app's JSON adapters: the currency-amount adapter ahead of Moshi's built-in ones.
        return new Moshi.Builder().add(new CurrencyAmountAdapterFactory()).build();
    }
}
