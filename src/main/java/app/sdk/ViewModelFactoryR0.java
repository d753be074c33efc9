package app.sdk;

import android.app.Application;

/**
 * Builds DigitalFirstNavigator, which takes no logger, unlike most factories here.
 */
public final class ViewModelFactoryR0 extends Lambda implements Function2 {
    public static final ViewModelFactoryR0 INSTANCE = new ViewModelFactoryR0(2);

    public ViewModelFactoryR0(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParamHolder it = (ParamHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // The args are read before any dependency is resolved, so a failure reading position 0
        // happens before any scope lookup.
        OnboardingViewModel2.Args args = (OnboardingViewModel2.Args) it.get(0, Reflection.factory.getOrCreateKotlinClass(OnboardingViewModel2.Args.class));
        Application application = (Application) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null);
        // SessionManager is passed to the constructor directly. It is also fetched again below to
        // reach the scope that supplies UserRepository2 and Network2.
        SessionManager sessionManager = (SessionManager) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null);
        UserRepository2 userRepository = (UserRepository2) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(UserRepository2.class), null);
        Network2 network = (Network2) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(Network2.class), null);
        return new DigitalFirstNavigator(application, args, sessionManager, userRepository, network);
    }
}
