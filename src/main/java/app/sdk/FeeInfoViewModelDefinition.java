/*
 * Koin factory for FeeInfoViewModel. Application and Logger come from the receiver scope.
 * SettingsRepository, FlagStore and a region String come from the scope that SessionScopes.scopeOf
 * gives for the SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class FeeInfoViewModelDefinition extends Lambda implements Function2 {
    public static final FeeInfoViewModelDefinition INSTANCE = new FeeInfoViewModelDefinition(2);

    public FeeInfoViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope scope = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        Object companion = FeeInfoViewModel.Companion;
        // The String is the only dependency looked up with a qualifier,
        // HttpClientFactory.regionKey; the others are taken by class alone. Each of the three
        // session lookups resolves the SessionManager and its scope again.
        return new FeeInfoViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (SettingsRepository) SessionScopes.scopeOf((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null), (FlagStore) SessionScopes.scopeOf((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null), (String) SessionScopes.scopeOf((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(String.class), HttpClientFactory.regionKey, null), (Logger) scope.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
