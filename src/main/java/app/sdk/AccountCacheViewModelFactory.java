/*
 * Builds a ViewModel2 when invoked as a two-argument Koin definition, taking the receiver Scope
 * and a ParametersHolder that it never reads. Application, SessionManager and Logger2 come
 * straight from the receiver scope. AccountCache is looked up in the scope that
 * SdkUtils.getScopeFromState derives from the SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class AccountCacheViewModelFactory extends Lambda implements Function2 {
    /**
     * One shared instance is enough because the lambda holds no state, and the arity of 2 matches
     * the two arguments of invoke.
     */
    public static final AccountCacheViewModelFactory INSTANCE = new AccountCacheViewModelFactory(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope dependencyScope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(dependencyScope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // SessionManager is resolved twice: once to pass into ViewModel2 and once to reach the
        // scope that holds AccountCache.
        return new ViewModel2((Application) dependencyScope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null), (AccountCache) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AccountCache.class), null, null), (Logger2) dependencyScope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
    }

    public AccountCacheViewModelFactory(int arity) {
        super(arity);
    }
}
