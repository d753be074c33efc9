package app.sdk;

import android.app.Application;

/**
 * Builds AccountCurrencyViewModel.
 */
public final class ViewModelFactoryTwelfth extends Lambda implements Function2 {

    static public final ViewModelFactoryTwelfth INSTANCE = new ViewModelFactoryTwelfth(2);

    public ViewModelFactoryTwelfth(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        ReflectionFactory factory = Reflection.factory;
        // SessionManager is passed directly and also looked up again for each session-scoped
        // argument. The region String comes last, after Logger. It is fetched with
        // HttpClientFactory.regionKey, which separates it from any other String binding.
        return new AccountCurrencyViewModel((Application) viewModel.get(null, factory.getOrCreateKotlinClass(Application.class), null), (SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null), (UserRepository) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(UserRepository.class), null), (CurrencyRepository) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(CurrencyRepository.class), null), (Logger) viewModel.get(null, factory.getOrCreateKotlinClass(Logger.class), null), (String) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(String.class), HttpClientFactory.regionKey));
    }
}
