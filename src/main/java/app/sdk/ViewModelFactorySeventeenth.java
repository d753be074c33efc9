package app.sdk;

import android.app.Application;

/**
 * Builds PortfolioIncomeViewModel.
 */
public final class ViewModelFactorySeventeenth extends Lambda implements Function2 {

    static public final ViewModelFactorySeventeenth INSTANCE = new ViewModelFactorySeventeenth(2);

    public ViewModelFactorySeventeenth(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        ReflectionFactory factory = Reflection.factory;
        // FileRepository comes from the scope SessionScopes returns for the current
        // SessionManager. Application and Logger come from the receiver scope.
        return new PortfolioIncomeViewModel((Application) viewModel.get(null, factory.getOrCreateKotlinClass(Application.class), null), (FileRepository) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(FileRepository.class), null), (Logger) viewModel.get(null, factory.getOrCreateKotlinClass(Logger.class), null));
    }
}
