package app.sdk;

import android.app.Application;

/**
 * Builds an AccountOverviewViewModel. No positional parameters are read.
 */
public final class ViewModelFactoryC4 extends Lambda implements Function2 {
    public static final ViewModelFactoryC4 INSTANCE = new ViewModelFactoryC4(2);

    public ViewModelFactoryC4(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AccountOverviewViewModel accountOverviewViewModel;
        Scope2 scope2 = (Scope2) obj;
        ParamHolder paramHolder = (ParamHolder) obj2;
        Intrinsics.f(scope2, "$this$viewModel");
        Intrinsics.f(paramHolder, "it");
        Application application = (Application) scope2.get(null, Reflection.a.b(Application.class), null);
        // FlagStore comes from the scope for the SessionManager, so a SessionManager must be
        // resolvable in scope2.
        FlagStore flagStore = (FlagStore) SdkUtils.getScope((SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null)).get(null, Reflection.a.b(FlagStore.class), null);
        Logger4 logger4 = (Logger4) scope2.get(null, Reflection.a.b(Logger4.class), null);
        accountOverviewViewModel = new AccountOverviewViewModel(application, flagStore, logger4);
        return accountOverviewViewModel;
    }
}
