package app.sdk;

import android.app.Application;

/**
 * Builds WelcomeViewModel.
 */
public final class ViewModelFactorySixth extends Lambda implements Function2 {

    static public final ViewModelFactorySixth INSTANCE = new ViewModelFactorySixth(2);

    public ViewModelFactorySixth(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        ReflectionFactory factory = Reflection.factory;
        // Application and Logger come from the receiver scope. SettingsRepository and FlagStore
        // each look up SessionManager again and resolve from its session scope, in that
        // left-to-right order.
        return new WelcomeViewModel((Application) viewModel.get(null, factory.getOrCreateKotlinClass(Application.class), null), (SettingsRepository) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(SettingsRepository.class), null), (FlagStore) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(FlagStore.class), null), (Logger) viewModel.get(null, factory.getOrCreateKotlinClass(Logger.class), null));
    }
}
