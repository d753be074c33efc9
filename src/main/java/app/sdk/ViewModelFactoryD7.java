package app.sdk;

import android.app.Application;

/**
 * Builds a PnplSnoozeViewModel from one String at position 0.
 */
public final class ViewModelFactoryD7 extends Lambda implements Function2 {
    public static final ViewModelFactoryD7 INSTANCE = new ViewModelFactoryD7(2);

    public ViewModelFactoryD7(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PnplSnoozeViewModel pnplSnoozeViewModel;
        Scope2 scope2 = (Scope2) obj;
        ParamHolder paramHolder = (ParamHolder) obj2;
        Intrinsics.f(scope2, "$this$viewModel");
        Intrinsics.f(paramHolder, "<name for destructuring parameter 0>");
        String str = (String) paramHolder.get(0, Reflection.a.b(String.class));
        Application application = (Application) scope2.get(null, Reflection.a.b(Application.class), null);
        // These match the manual repayment factory's lookups without FlagStore. Both repositories
        // come from the SdkUtils.getScope scope, and Logger4 from scope2.
        RemoteRepository remoteRepository = (RemoteRepository) SdkUtils.getScope((SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null)).get(null, Reflection.a.b(RemoteRepository.class), null);
        AccountsRepository accountsRepository = (AccountsRepository) SdkUtils.getScope((SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null)).get(null, Reflection.a.b(AccountsRepository.class), null);
        Logger4 logger4 = (Logger4) scope2.get(null, Reflection.a.b(Logger4.class), null);
        // The String goes fourth, after the two repositories.
        pnplSnoozeViewModel = new PnplSnoozeViewModel(application, remoteRepository, accountsRepository, str, logger4);
        return pnplSnoozeViewModel;
    }
}
