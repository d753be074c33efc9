package app.sdk;

import android.app.Application;

/**
 * Builds EmployerNameViewModel; the parameter holder is not read.
 */
public final class ViewModelFactoryR2 extends Lambda implements Function2 {
    public static final ViewModelFactoryR2 INSTANCE = new ViewModelFactoryR2(2);

    public ViewModelFactoryR2(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParamHolder it = (ParamHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Uses only Application and Logger4 from the receiver scope.
        return new EmployerNameViewModel((Application) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), (Logger4) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger4.class), null));
    }
}
