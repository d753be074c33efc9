package app.sdk;

import android.app.Application;

/**
 * Builds AddToWalletOnboardingViewModel from seven positional arguments.
 */
public final class ViewModelFactoryQa extends Lambda implements Function2 {
    public static final ViewModelFactoryQa INSTANCE = new ViewModelFactoryQa(2);

    public ViewModelFactoryQa(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParamHolder it = (ParamHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // VirtualCardCapabilityManager and SessionManager come from the receiver scope, while
        // AccountsRepository and FlagStore come from the session-derived one.
        // DefaultValues.defaultSpec is passed in fifth position as a fixed value rather than
        // looked up.
        return new AddToWalletOnboardingViewModel((Application) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), (SessionManager) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null), (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(AccountsRepository.class), null), (VirtualCardCapabilityManager) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(VirtualCardCapabilityManager.class), null), DefaultValues.defaultSpec, (FlagStore) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(FlagStore.class), null), (Logger4) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger4.class), null));
    }
}
