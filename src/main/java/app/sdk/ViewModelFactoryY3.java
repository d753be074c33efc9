package app.sdk;

import android.app.Application;

public final class ViewModelFactoryY3 extends Lambda implements Function2 {
    public static final ViewModelFactoryY3 INSTANCE = new ViewModelFactoryY3(2);

    public ViewModelFactoryY3(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope2 viewModel = (Scope2) obj;
        ParamHolder params = (ParamHolder) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        Application application = (Application) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null);
        // UserRepository2 is resolved before Logger4, although the constructor takes the logger
        // first.
        UserRepository2 userRepository = (UserRepository2) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(UserRepository2.class), null);
        Logger4 logger = (Logger4) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Logger4.class), null);
        // Logger4 precedes UserRepository2 in the constructor, the reverse of the order they were
        // resolved in. Reordering the locals changes lookup order only.
        return new CryptoOnboardingViewModel(application, logger, userRepository);
    }
}
