package app.sdk;

import android.app.Application;

/**
 * Builds a ConnectedAccountsViewModel. No positional parameters are read.
 */
public final class ViewModelFactoryD4 extends Lambda implements Function2 {
    public static final ViewModelFactoryD4 INSTANCE = new ViewModelFactoryD4(2);

    public ViewModelFactoryD4(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ConnectedAccountsViewModel connectedAccountsViewModel;
        Scope2 scope2 = (Scope2) obj;
        ParamHolder paramHolder = (ParamHolder) obj2;
        Intrinsics.f(scope2, "$this$viewModel");
        Intrinsics.f(paramHolder, "it");
        Application application = (Application) scope2.get(null, Reflection.a.b(Application.class), null);
        // CurrencyRepository and ApiService come from the scope SdkUtils.getScope returns for the
        // SessionManager. Application and Logger4 come from scope2.
        CurrencyRepository currencyRepository = (CurrencyRepository) SdkUtils.getScope((SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null)).get(null, Reflection.a.b(CurrencyRepository.class), null);
        ApiService apiService = (ApiService) SdkUtils.getScope((SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null)).get(null, Reflection.a.b(ApiService.class), null);
        Logger4 logger4 = (Logger4) scope2.get(null, Reflection.a.b(Logger4.class), null);
        connectedAccountsViewModel = new ConnectedAccountsViewModel(application, currencyRepository, apiService, logger4);
        return connectedAccountsViewModel;
    }
}
