package app.sdk;

import android.app.Application;

/**
 * Builds DigitalFirstSuccessViewModel from Application, AppLockManager and Logger4, in that
 * constructor order.
 */
public final class ViewModelFactoryPa extends Lambda implements Function2 {
    public static final ViewModelFactoryPa INSTANCE = new ViewModelFactoryPa(2);

    public ViewModelFactoryPa(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParamHolder it = (ParamHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // AppLockManager is resolved through the SessionManager-derived scope, so it is looked up
        // again each time this factory runs.
        return new DigitalFirstSuccessViewModel((Application) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), (AppLockManager) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(AppLockManager.class), null), (Logger4) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger4.class), null));
    }
}
