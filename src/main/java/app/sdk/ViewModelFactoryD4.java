/*
 * Koin view-model definition that builds a ConnectedAccountsViewModel without reading any
 * parameters. Application and Logger4 come from the receiving scope, while CurrencyRepository and
 * ApiService come from the scope SdkUtils.getScopeFromState returns for a SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ViewModelFactoryD4 extends Lambda implements Function2 {
    public static final ViewModelFactoryD4 INSTANCE = new ViewModelFactoryD4(2);

    public ViewModelFactoryD4(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ConnectedAccountsViewModel connectedAccountsViewModel;
        Scope scope2 = (Scope) obj;
        ParametersHolder paramHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope2, "$this$viewModel");
        // The holder is only null-checked; any parameters a caller passes are ignored.
        Intrinsics.checkNotNullParameter(paramHolder, "it");
        Application application = (Application) scope2.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // Each of these two lookups resolves SessionManager from the receiving scope afresh, then
        // asks the derived scope for the repository or service. A failure in either lookup
        // propagates out of invoke, and no view model is built.
        CurrencyRepository currencyRepository = (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null);
        ApiService apiService = (ApiService) SdkUtils.getScopeFromState((SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null);
        Logger4 logger4 = (Logger4) scope2.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null);
        connectedAccountsViewModel = new ConnectedAccountsViewModel(application, currencyRepository, apiService, logger4);
        return connectedAccountsViewModel;
    }
}
