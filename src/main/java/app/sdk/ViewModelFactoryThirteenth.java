package app.sdk;

import android.app.Application;

/**
 * Builds KycSummaryViewModel. Lookups run in statement order.
 */
public final class ViewModelFactoryThirteenth extends Lambda implements Function2 {

    static public final ViewModelFactoryThirteenth INSTANCE = new ViewModelFactoryThirteenth(2);

    public ViewModelFactoryThirteenth(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        ReflectionFactory factory = Reflection.factory;
        Application application = (Application) viewModel.get(null, factory.getOrCreateKotlinClass(Application.class), null);
        Logger logger = (Logger) viewModel.get(null, factory.getOrCreateKotlinClass(Logger.class), null);
        // Each of these two lookups resolves SessionManager again from the receiver scope before
        // asking its session scope.
        CurrencyRepository currencyRepository = (CurrencyRepository) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(CurrencyRepository.class), null);
        UserRepository userRepository = (UserRepository) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(UserRepository.class), null);
        // Logger is resolved second but passed last. The constructor order is fixed here,
        // independent of the locals above.
        return new KycSummaryViewModel(application, currencyRepository, userRepository, logger);
    }
}
