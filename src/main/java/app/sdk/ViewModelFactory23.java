package app.sdk;

import android.app.Application;

/**
 * Builds a CreditCardViewModel from Application and Logger and ignores call-time parameters.
 */
public final class ViewModelFactory23 extends Lambda implements Function2 {
    /**
     * Shared instance. 2 is the lambda's arity.
     */
    public static final ViewModelFactory23 INSTANCE = new ViewModelFactory23(2);

    public ViewModelFactory23(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        DependencyScope viewModel = (DependencyScope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new CreditCardViewModel((Application) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), (Logger) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger.class), null));
    }
}
