package app.sdk;

import android.app.Application;

/**
 * Builds a KycIncomeSourceViewModel. The shared INSTANCE is possible because the lambda holds no
 * state of its own.
 */
public final class ViewModelFactoryFirst extends Lambda implements Function2 {

    static public final ViewModelFactoryFirst INSTANCE = new ViewModelFactoryFirst(2);

    public ViewModelFactoryFirst(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        ReflectionFactory factory = Reflection.factory;
        // Application and Logger come from the receiver scope. UserRepository comes from the scope
        // SessionScopes returns for the resolved SessionManager.
        return new KycIncomeSourceViewModel((Application) viewModel.get(null, factory.getOrCreateKotlinClass(Application.class), null), (Logger) viewModel.get(null, factory.getOrCreateKotlinClass(Logger.class), null), (UserRepository) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(UserRepository.class), null));
    }
}
