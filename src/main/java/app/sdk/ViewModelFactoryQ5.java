package app.sdk;

import android.app.Application;

/**
 * Builds AlertViewModel; no parameters are read.
 */
public final class ViewModelFactoryQ5 extends Lambda implements Function2 {
    public static final ViewModelFactoryQ5 INSTANCE = new ViewModelFactoryQ5(2);

    public ViewModelFactoryQ5(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParamHolder it = (ParamHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Application and Logger4 are taken from the receiver scope.
        return new AlertViewModel((Application) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), (Logger4) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger4.class), null));
    }
}
