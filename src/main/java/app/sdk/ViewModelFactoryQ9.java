package app.sdk;

import android.app.Application;

/**
 * Builds UserProfileViewModel with the same dependencies and argument order as the gender-options
 * factory.
 */
public final class ViewModelFactoryQ9 extends Lambda implements Function2 {
    public static final ViewModelFactoryQ9 INSTANCE = new ViewModelFactoryQ9(2);

    public ViewModelFactoryQ9(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParamHolder it = (ParamHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        Application application = (Application) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null);
        UserRepository2 userRepository = (UserRepository2) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(UserRepository2.class), null);
        Logger4 logger = (Logger4) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger4.class), null);
        // Logger goes second and userRepository third, unlike the order they are resolved in.
        return new UserProfileViewModel(application, logger, userRepository);
    }
}
