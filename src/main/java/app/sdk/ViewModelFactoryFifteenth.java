package app.sdk;

import android.app.Application;

/**
 * Builds AccountOverviewNavigationViewModel.
 */
public final class ViewModelFactoryFifteenth extends Lambda implements Function2 {

    static public final ViewModelFactoryFifteenth INSTANCE = new ViewModelFactoryFifteenth(2);

    public ViewModelFactoryFifteenth(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        ReflectionFactory factory = Reflection.factory;
        // AccountLookup and UserAccountLookup get the receiver scope itself, not resolved values.
        // Only FlagStore is taken from the session scope; Navigator and SessionManager come from
        // the receiver scope.
        return new AccountOverviewNavigationViewModel((Application) viewModel.get(null, factory.getOrCreateKotlinClass(Application.class), null), (Navigator) viewModel.get(null, factory.getOrCreateKotlinClass(Navigator.class), null), (SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null), new AccountLookup(viewModel), new UserAccountLookup(viewModel), (FlagStore) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(FlagStore.class), null));
    }
}
