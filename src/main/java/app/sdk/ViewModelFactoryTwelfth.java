/*
 * Koin factory for AccountCurrencyViewModel. invoke resolves Application, SessionManager and
 * Logger from the receiver scope, and UserRepository, CurrencyRepository and the region String
 * from the session scope, then passes all six to the constructor. SessionManager is resolved four
 * times: once as an argument and once for each session-scoped lookup.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ViewModelFactoryTwelfth extends Lambda implements Function2 {

    static public final ViewModelFactoryTwelfth INSTANCE = new ViewModelFactoryTwelfth(2);

    public ViewModelFactoryTwelfth(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The last argument is a String chosen by the HttpClientFactory.regionKey qualifier, the
        // same lookup BillsOverviewViewModelDefinition makes. Because many String bindings can
        // exist, the qualifier picks which one is returned.
        return new AccountCurrencyViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null), (UserRepository) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null), (CurrencyRepository) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null), (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null), (String) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(String.class), HttpClientFactory.regionKey, null));
    }
}
