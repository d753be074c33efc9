package mdi.sdk;

import android.app.Application;

public final class AccountViewModelFactory extends Lambda implements Function2 {
    public static final AccountViewModelFactory INSTANCE = new AccountViewModelFactory(2);

    public AccountViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope2 viewModel = (Scope2) receiver;
        ParamHolder params = (ParamHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        Application application = (Application) viewModel.get(null, Reflection.factory.b(Application.class), null);
        // This SessionManager goes to the view model itself. A separate lookup below reaches the
        // session scope for SettingsStore.
        SessionManager sessionManager = (SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null);
        SettingsStore settingsStore = (SettingsStore) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(SettingsStore.class), null);
        // Argument order is application, logger, session manager, store.
        return new SessionSettingsViewModel(application, (Logger4) viewModel.get(null, Reflection.factory.b(Logger4.class), null), sessionManager, settingsStore);
    }
}
