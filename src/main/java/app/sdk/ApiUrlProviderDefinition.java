/*
 * Koin single-definition factory: it checks that the scope and parameters are non-null and returns
 * the API URL of the default server environment; the parameters play no other part.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ApiUrlProviderDefinition extends Lambda implements Function2 {
    /**
     * Shared stateless instance; the arity 2 given to Lambda matches the two-argument invoke.
     */
    public static final ApiUrlProviderDefinition INSTANCE = new ApiUrlProviderDefinition(2);

    public ApiUrlProviderDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope scope2 = (Scope) obj;
        ParametersHolder paramHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(paramHolder, "it");
        return ServerEnvironment.DEFAULT.apiUrl;
    }
}
