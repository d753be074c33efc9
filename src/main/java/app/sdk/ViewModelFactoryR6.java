package app.sdk;

import android.app.Application;

/**
 * Builds PnplCreateAmountViewModel from Application, two repositories and Logger4.
 */
public final class ViewModelFactoryR6 extends Lambda implements Function2 {
    public static final ViewModelFactoryR6 INSTANCE = new ViewModelFactoryR6(2);

    public ViewModelFactoryR6(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParamHolder it = (ParamHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // RemoteRepository and SettingsRepository each come from the SessionManager-derived scope,
        // resolved in constructor order. Application and Logger4 come from the receiver scope.
        return new PnplCreateAmountViewModel((Application) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), (RemoteRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(RemoteRepository.class), null), (SettingsRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(SettingsRepository.class), null), (Logger4) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger4.class), null));
    }
}
