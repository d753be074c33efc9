package app.sdk;

import android.app.Application;

/**
 * Builds FundAccountTransferTypeViewModel from a Scope receiver; the ParamHolder is null-checked
 * but never read.
 */
public final class ViewModelFactoryP5 extends Lambda implements Function2 {
    /**
     * One shared stateless instance; arity 2 matches the receiver and holder that invoke takes.
     */
    public static final ViewModelFactoryP5 INSTANCE = new ViewModelFactoryP5(2);

    public ViewModelFactoryP5(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParamHolder it = (ParamHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // SettingsRepository comes from the scope derived from SessionManager, looked up again on
        // every call; Application and Logger4 come from the receiver.
        return new FundAccountTransferTypeViewModel((Application) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), (SettingsRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(SettingsRepository.class), null), (Logger4) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger4.class), null));
    }
}
