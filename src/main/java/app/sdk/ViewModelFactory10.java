package app.sdk;

import android.app.Application;

/**
 * Builds a KycPassportNumberViewModel from Application and Logger and ignores call-time
 * parameters.
 */
public final class ViewModelFactory10 extends Lambda implements Function2 {
    /**
     * Shared instance. 2 is the lambda's arity.
     */
    public static final ViewModelFactory10 INSTANCE = new ViewModelFactory10(2);

    public ViewModelFactory10(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        DependencyScope viewModel = (DependencyScope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new KycPassportNumberViewModel((Application) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), (Logger) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger.class), null));
    }
}
