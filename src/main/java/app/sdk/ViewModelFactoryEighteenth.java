package app.sdk;

import android.app.Application;

/**
 * Builds PortfolioCurrencyViewModel.
 */
public final class ViewModelFactoryEighteenth extends Lambda implements Function2 {

    static public final ViewModelFactoryEighteenth INSTANCE = new ViewModelFactoryEighteenth(2);

    public ViewModelFactoryEighteenth(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        ReflectionFactory factory = Reflection.factory;
        // CurrencyRepository comes from the session scope of the resolved SessionManager.
        // Application and Logger come from the receiver scope, and all three resolve left to
        // right.
        return new PortfolioCurrencyViewModel((Application) viewModel.get(null, factory.getOrCreateKotlinClass(Application.class), null), (CurrencyRepository) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(CurrencyRepository.class), null), (Logger) viewModel.get(null, factory.getOrCreateKotlinClass(Logger.class), null));
    }
}
