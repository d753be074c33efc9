package app.sdk;

import android.app.Application;

/**
 * Builds CreateViewModel; nothing is read from the parameter holder.
 */
public final class ViewModelFactoryP6 extends Lambda implements Function2 {
    public static final ViewModelFactoryP6 INSTANCE = new ViewModelFactoryP6(2);

    public ViewModelFactoryP6(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParamHolder it = (ParamHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // FlagStore comes from the scope derived from SessionManager, not from the receiver scope;
        // Application comes from the receiver.
        return new CreateViewModel((Application) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), (FlagStore) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(FlagStore.class), null));
    }
}
