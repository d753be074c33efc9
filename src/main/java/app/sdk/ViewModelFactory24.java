package app.sdk;

import android.app.Application;

/**
 * Builds a SubscriptionViewModel and ignores call-time parameters.
 */
public final class ViewModelFactory24 extends Lambda implements Function2 {
    public static final ViewModelFactory24 INSTANCE = new ViewModelFactory24(2);

    public ViewModelFactory24(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        DependencyScope viewModel = (DependencyScope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        Application application = (Application) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null);
        // The SessionManager is passed on directly, and is also fetched again below to derive
        // session scopes.
        SessionManager sessionManager = (SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null);
        // Network2 and SettingsStore come from separately derived scopes, it2 and it3. Application
        // and Logger come from the receiver.
        DependencyScope it2 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null));
        Network2 network = (Network2) it2.get(null, Reflection.factory.getOrCreateKotlinClass(Network2.class), null);
        DependencyScope it3 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null));
        return new SubscriptionViewModel(application, sessionManager, network, (SettingsStore) it3.get(null, Reflection.factory.getOrCreateKotlinClass(SettingsStore.class), null), (Logger) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger.class), null));
    }
}
