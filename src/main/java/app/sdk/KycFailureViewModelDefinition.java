/*
 * Builds a KycFailureViewModel for Koin from the Application, the SessionManager, the region
 * string and the Logger, passed in that order. The Application, the SessionManager and the Logger
 * come from the receiving scope. The region is resolved in the scope that SessionScopes.scopeOf
 * returns for the SessionManager, under the HttpClientFactory.regionKey qualifier.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class KycFailureViewModelDefinition extends Lambda implements Function2 {
    public static final KycFailureViewModelDefinition INSTANCE = new KycFailureViewModelDefinition(2);

    public KycFailureViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope scope = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The SessionManager is resolved twice here, once as an argument and once to reach its
        // scope for the region.
        return new KycFailureViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null), (String) SessionScopes.scopeOf((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(String.class), HttpClientFactory.regionKey, null), (Logger) scope.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
