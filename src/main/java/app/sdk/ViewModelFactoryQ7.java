package app.sdk;

import android.app.Application;

/**
 * Builds OnboardingStepViewModel around onboarding arguments supplied by the caller.
 */
public final class ViewModelFactoryQ7 extends Lambda implements Function2 {
    public static final ViewModelFactoryQ7 INSTANCE = new ViewModelFactoryQ7(2);

    public ViewModelFactoryQ7(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParamHolder it = (ParamHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // Position 0 must hold an OnboardingViewModel2.Args. The DigitalFirstNavigator factory
        // reads the same type from the same slot.
        OnboardingViewModel2.Args args = (OnboardingViewModel2.Args) it.get(0, Reflection.factory.getOrCreateKotlinClass(OnboardingViewModel2.Args.class));
        // Args goes second in the constructor. RemoteRepository and FlagStore come from the
        // session-derived scope, and each lookup resolves SessionManager again.
        return new OnboardingStepViewModel((Application) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), args, (RemoteRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(RemoteRepository.class), null), (FlagStore) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(FlagStore.class), null), (Logger4) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger4.class), null));
    }
}
