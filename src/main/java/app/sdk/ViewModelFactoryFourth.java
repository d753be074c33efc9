package app.sdk;

import android.app.Application;

/**
 * Builds UserSettingsViewModel. Application and Logger come from the receiver scope, and
 * UserRepository comes from the session scope.
 */
public final class ViewModelFactoryFourth extends Lambda implements Function2 {

    static public final ViewModelFactoryFourth INSTANCE = new ViewModelFactoryFourth(2);

    public ViewModelFactoryFourth(int arity) {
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
        UserRepository userRepository = (UserRepository) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(UserRepository.class), null);
        Logger logger = (Logger) viewModel.get(null, factory.getOrCreateKotlinClass(Logger.class), null);
        // Logger is resolved last but passed second. Keep this argument order aligned with the
        // constructor, not with the locals.
        return new UserSettingsViewModel(application, logger, userRepository);
    }
}
