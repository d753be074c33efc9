package app.sdk;

import android.app.Application;

/**
 * Builds a CreatePortfolioProfileRegulatoryPoliticalViewModel and passes on a flag supplied by the
 * caller.
 */
public final class ViewModelFactory05 extends Lambda implements Function2 {
    public static final ViewModelFactory05 INSTANCE = new ViewModelFactory05(2);

    public ViewModelFactory05(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        DependencyScope viewModel = (DependencyScope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // Position 0 must hold a Boolean. Unboxing it into the primitive throws
        // NullPointerException if the caller passed null.
        boolean shouldGoToKyc = (Boolean) it.elementAt(0, Reflection.factory.getOrCreateKotlinClass(Boolean.class));
        Application application = (Application) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null);
        // SettingsStore is taken from the session scope and Logger from the receiver.
        DependencyScope it2 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null));
        SettingsStore settingsStore = (SettingsStore) it2.get(null, Reflection.factory.getOrCreateKotlinClass(SettingsStore.class), null);
        Logger logger = (Logger) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger.class), null);
        return new CreatePortfolioProfileRegulatoryPoliticalViewModel(application, shouldGoToKyc, settingsStore, logger);
    }
}
