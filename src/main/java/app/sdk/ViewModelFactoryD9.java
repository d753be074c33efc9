package app.sdk;

import android.app.Application;

/**
 * Builds a UserSettingsViewModel. No positional parameters are read.
 */
public final class ViewModelFactoryD9 extends Lambda implements Function2 {
    public static final ViewModelFactoryD9 INSTANCE = new ViewModelFactoryD9(2);

    public ViewModelFactoryD9(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UserSettingsViewModel userSettingsViewModel;
        Scope2 scope2 = (Scope2) obj;
        ParamHolder paramHolder = (ParamHolder) obj2;
        Intrinsics.f(scope2, "$this$viewModel");
        Intrinsics.f(paramHolder, "it");
        Application application = (Application) scope2.get(null, Reflection.a.b(Application.class), null);
        UserRepository userRepository = (UserRepository) SdkUtils.getScope((SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null)).get(null, Reflection.a.b(UserRepository.class), null);
        Logger4 logger4 = (Logger4) scope2.get(null, Reflection.a.b(Logger4.class), null);
        // The constructor takes logger4 before userRepository, the reverse of the lookup order.
        userSettingsViewModel = new UserSettingsViewModel(application, logger4, userRepository);
        return userSettingsViewModel;
    }
}
