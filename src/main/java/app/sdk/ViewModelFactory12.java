package app.sdk;

import android.app.Application;

/**
 * Builds a KycTermsViewModel2 and ignores call-time parameters.
 */
public final class ViewModelFactory12 extends Lambda implements Function2 {
    public static final ViewModelFactory12 INSTANCE = new ViewModelFactory12(2);

    public ViewModelFactory12(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        DependencyScope viewModel = (DependencyScope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        Application application = (Application) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null);
        // The SessionManager itself is passed on, and is also fetched again below to derive
        // session scopes.
        SessionManager sessionManager = (SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null);
        // SettingsStore and FeatureFlagManager come from two separately derived scopes, it2 and
        // it3. Each is derived from a fresh SessionManager lookup.
        DependencyScope it2 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null));
        SettingsStore settingsStore = (SettingsStore) it2.get(null, Reflection.factory.getOrCreateKotlinClass(SettingsStore.class), null);
        DependencyScope it3 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null));
        return new KycTermsViewModel2(application, sessionManager, settingsStore, (FeatureFlagManager) it3.get(null, Reflection.factory.getOrCreateKotlinClass(FeatureFlagManager.class), null), (Logger) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger.class), null));
    }
}
