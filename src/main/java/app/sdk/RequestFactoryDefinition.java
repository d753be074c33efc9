/*
 * Supplies RequestFactory as an AuthRepositoryImpl built from two scope lookups. Each call makes a
 * new object, and the parameters holder is only null-checked.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/** Builds the log-in requests (RequestFactory) on the scope's AuthTokenManager and UserApi. */
public final class RequestFactoryDefinition extends Lambda<RequestFactory> implements Function2<Scope, ParametersHolder, RequestFactory> {
    public static final RequestFactoryDefinition INSTANCE = new RequestFactoryDefinition(2);

    public RequestFactoryDefinition(int i) {
        super(i);
    }

    @Override
    public final RequestFactory invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The two null arguments to get are the qualifier and the parameters, so this scope's
        // unqualified AuthTokenManager and UserApi are used.
        return new AuthRepositoryImpl((AuthTokenManager) scope.get(Reflection.getOrCreateKotlinClass(AuthTokenManager.class), null, null), (UserApi) scope.get(Reflection.getOrCreateKotlinClass(UserApi.class), null, null));
    }
}
