package app.sdk;

import android.app.Application;

/**
 * Builds HomeVerifyEmailBottomSheetViewModel.
 */
public final class ViewModelFactoryFourteenth extends Lambda implements Function2 {

    static public final ViewModelFactoryFourteenth INSTANCE = new ViewModelFactoryFourteenth(2);

    public ViewModelFactoryFourteenth(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        ReflectionFactory factory = Reflection.factory;
        // ApprovedSignUp is resolved as a session-scoped object, like UserRepository, each through
        // a fresh SessionManager lookup. Application and Logger come from the receiver scope.
        return new HomeVerifyEmailBottomSheetViewModel((Application) viewModel.get(null, factory.getOrCreateKotlinClass(Application.class), null), (ApprovedSignUp) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(ApprovedSignUp.class), null), (UserRepository) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(UserRepository.class), null), (Logger) viewModel.get(null, factory.getOrCreateKotlinClass(Logger.class), null));
    }
}
