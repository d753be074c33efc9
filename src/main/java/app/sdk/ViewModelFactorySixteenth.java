package app.sdk;

import android.app.Application;

/**
 * Builds PendingOrderInfoViewModel from Application and Logger only, both from the receiver scope.
 * The parameters holder is checked for null and otherwise ignored.
 */
public final class ViewModelFactorySixteenth extends Lambda implements Function2 {

    static public final ViewModelFactorySixteenth INSTANCE = new ViewModelFactorySixteenth(2);

    public ViewModelFactorySixteenth(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        ReflectionFactory factory = Reflection.factory;
        return new PendingOrderInfoViewModel((Application) viewModel.get(null, factory.getOrCreateKotlinClass(Application.class), null), (Logger) viewModel.get(null, factory.getOrCreateKotlinClass(Logger.class), null));
    }
}
