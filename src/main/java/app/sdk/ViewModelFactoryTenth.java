package app.sdk;

import android.app.Application;

/**
 * Builds ApprovedSignUpViewModel.
 */
public final class ViewModelFactoryTenth extends Lambda implements Function2 {

    static public final ViewModelFactoryTenth INSTANCE = new ViewModelFactoryTenth(2);

    public ViewModelFactoryTenth(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        ReflectionFactory factory = Reflection.factory;
        // Four session-scoped services (ImageLoader, AccountsRepository, SignUpRepository and
        // FlagStore) each repeat the SessionManager lookup before resolving. Application and
        // Logger come from the receiver scope. A failing lookup stops construction before later
        // arguments resolve.
        return new ApprovedSignUpViewModel((Application) viewModel.get(null, factory.getOrCreateKotlinClass(Application.class), null), (ImageLoader) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(ImageLoader.class), null), (AccountsRepository) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(AccountsRepository.class), null), (SignUpRepository) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(SignUpRepository.class), null), (FlagStore) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(FlagStore.class), null), (Logger) viewModel.get(null, factory.getOrCreateKotlinClass(Logger.class), null));
    }
}
