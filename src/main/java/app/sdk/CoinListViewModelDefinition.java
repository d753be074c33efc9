/*
 * Koin view-model definition: invoke null-checks the resolving scope and call parameters, derives
 * the session scope from the SessionManager, and constructs a CryptoListViewModel from Application
 * and Logger out of the receiver scope plus CurrencyRepository and ApiService out of the session
 * scope.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/** Builds the crypto coin list's view model (CryptoListFragment asks for it as CoinListViewModel). */
public final class CoinListViewModelDefinition extends Lambda implements Function2 {
    /**
     * One shared instance; arity 2 matches invoke's scope and parameters.
     */
    public static final CoinListViewModelDefinition INSTANCE = new CoinListViewModelDefinition(2);

    public CoinListViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Scope scope = (Scope) object;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        // The parameters are cast only for the null check; no call-time values are read.
        Intrinsics.checkNotNullParameter((ParametersHolder) object2, "it");
        // The currency and crypto repositories come from the session's scope, like the other crypto screens'.
        Scope session = SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
        // Constructor order is Application, CurrencyRepository, ApiService, Logger; the session
        // scope is looked up once and reused for both its dependencies.
        return new CryptoListViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null),
                (CurrencyRepository) session.get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null),
                (ApiService) session.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null),
                (Logger) scope.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
