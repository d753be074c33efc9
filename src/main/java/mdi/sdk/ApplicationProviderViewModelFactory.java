package mdi.sdk;

import android.app.Application;

/**
 * Builds a UserViewModel from Application, Logger4 and the session's SettingsStore.
 */
public final class ApplicationProviderViewModelFactory extends Lambda implements Function2 {
    public static final ApplicationProviderViewModelFactory INSTANCE = new ApplicationProviderViewModelFactory(2);

    public ApplicationProviderViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope2 viewModel = (Scope2) receiver;
        ParamHolder params = (ParamHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        Application application = (Application) viewModel.get(null, Reflection.factory.b(Application.class), null);
        // SettingsStore is session-scoped, reached through the current SessionManager.
        SettingsStore settingsStore = (SettingsStore) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(SettingsStore.class), null);
        // Constructor order is application, logger, store, unlike the resolution order above.
        return new UserViewModel(application, (Logger4) viewModel.get(null, Reflection.factory.b(Logger4.class), null), settingsStore);
    }
}
