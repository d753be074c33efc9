/*
 * Koin definition body that builds a ReferralCodePrefetcher from the given scope. SessionManager
 * and Logger4 are looked up by class with no qualifier or parameters. A ReferralCodeProvider and a
 * UserProvider are each created on that same scope.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ServiceFactory extends Lambda implements Function2 {
    /**
     * Single shared instance; arity 2 matches invoke's two arguments, the scope and the
     * parameters.
     */
    public static final ServiceFactory INSTANCE = new ServiceFactory(2);

    public ServiceFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object scope, Object params) {
        Scope dependencyScope = (Scope) scope;
        ParametersHolder paramHolder = (ParametersHolder) params;
        Intrinsics.checkNotNullParameter(dependencyScope, "$this$single");
        Intrinsics.checkNotNullParameter(paramHolder, "it");
        return new ReferralCodePrefetcher((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null), (Logger4) dependencyScope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null), new ReferralCodeProvider(dependencyScope), new UserProvider(dependencyScope));
    }
}
