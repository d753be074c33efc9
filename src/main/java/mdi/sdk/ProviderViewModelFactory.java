package mdi.sdk;

import android.app.Application;

public final class ProviderViewModelFactory extends Lambda implements Function2 {
    public static final ProviderViewModelFactory INSTANCE = new ProviderViewModelFactory(2);

    public ProviderViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope2 viewModel = (Scope2) receiver;
        ParamHolder params = (ParamHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        Application application = (Application) viewModel.get(null, Reflection.factory.b(Application.class), null);
        // SettingsStore is session-scoped. It is resolved through the scope derived from
        // SessionManager, not from the receiver.
        SettingsStore settingsStore = (SettingsStore) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(SettingsStore.class), null);
        // The constructor takes application, logger, then store, which is not the order the locals
        // were resolved in.
        return new UserSettingsViewModel(application, (Logger4) viewModel.get(null, Reflection.factory.b(Logger4.class), null), settingsStore);
    }
}
