package app.sdk;

import android.app.Application;

/**
 * Builds StockbackLearnMoreViewModel with the same dependencies as the fund-transfer factory:
 * Application, SettingsRepository, Logger4.
 */
public final class ViewModelFactoryP7 extends Lambda implements Function2 {
    public static final ViewModelFactoryP7 INSTANCE = new ViewModelFactoryP7(2);

    public ViewModelFactoryP7(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParamHolder it = (ParamHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Arguments are positional; SettingsRepository is taken from the SessionManager-derived
        // scope and the other two from the receiver.
        return new StockbackLearnMoreViewModel((Application) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), (SettingsRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(SettingsRepository.class), null), (Logger4) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger4.class), null));
    }
}
