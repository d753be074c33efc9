package app.sdk;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * Builds LinkedAccountsViewModel.
 */
public final class ViewModelFactoryEleventh extends Lambda implements Function2 {

    static public final ViewModelFactoryEleventh INSTANCE = new ViewModelFactoryEleventh(2);

    public ViewModelFactoryEleventh(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        ReflectionFactory factory = Reflection.factory;
        // SharedPreferences is taken from the session scope, not the receiver scope, as are
        // ImageLoader and AccountsRepository. Only Application and Logger come from the receiver
        // scope. Arguments resolve left to right.
        return new LinkedAccountsViewModel((Application) viewModel.get(null, factory.getOrCreateKotlinClass(Application.class), null), (ImageLoader) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(ImageLoader.class), null), (AccountsRepository) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(AccountsRepository.class), null), (SharedPreferences) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(SharedPreferences.class), null), (Logger) viewModel.get(null, factory.getOrCreateKotlinClass(Logger.class), null));
    }
}
