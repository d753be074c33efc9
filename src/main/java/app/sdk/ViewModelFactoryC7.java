package app.sdk;

import android.app.Application;

/**
 * Builds a PnplManualRepaymentViewModel from one String parameter.
 */
public final class ViewModelFactoryC7 extends Lambda implements Function2 {
    public static final ViewModelFactoryC7 INSTANCE = new ViewModelFactoryC7(2);

    public ViewModelFactoryC7(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PnplManualRepaymentViewModel pnplManualRepaymentViewModel;
        Scope2 scope2 = (Scope2) obj;
        ParamHolder paramHolder = (ParamHolder) obj2;
        Intrinsics.f(scope2, "$this$viewModel");
        Intrinsics.f(paramHolder, "<name for destructuring parameter 0>");
        // The String at position 0 is passed to the constructor fourth, after the two
        // repositories.
        String str = (String) paramHolder.get(0, Reflection.a.b(String.class));
        Application application = (Application) scope2.get(null, Reflection.a.b(Application.class), null);
        // RemoteRepository, AccountsRepository and FlagStore come from the scope SdkUtils.getScope
        // returns. Each lookup fetches the SessionManager again. Logger4 comes from scope2.
        RemoteRepository remoteRepository = (RemoteRepository) SdkUtils.getScope((SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null)).get(null, Reflection.a.b(RemoteRepository.class), null);
        AccountsRepository accountsRepository = (AccountsRepository) SdkUtils.getScope((SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null)).get(null, Reflection.a.b(AccountsRepository.class), null);
        FlagStore flagStore = (FlagStore) SdkUtils.getScope((SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null)).get(null, Reflection.a.b(FlagStore.class), null);
        Logger4 logger4 = (Logger4) scope2.get(null, Reflection.a.b(Logger4.class), null);
        pnplManualRepaymentViewModel = new PnplManualRepaymentViewModel(application, remoteRepository, accountsRepository, str, flagStore, logger4);
        return pnplManualRepaymentViewModel;
    }
}
