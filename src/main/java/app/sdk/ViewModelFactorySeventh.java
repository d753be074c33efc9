package app.sdk;

import android.app.Application;

/**
 * Builds FeatureToggleViewModel. Callers must pass the flag as the first parameter.
 */
public final class ViewModelFactorySeventh extends Lambda implements Function2 {

    static public final ViewModelFactorySeventh INSTANCE = new ViewModelFactorySeventh(2);

    public ViewModelFactorySeventh(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        ReflectionFactory factory = Reflection.factory;
        // The value at index 0 must be a Boolean. A null value throws when it is unboxed into the
        // primitive boolean.
        boolean enabled = (Boolean) parametersHolder.get(0, factory.getOrCreateKotlinClass(Boolean.class));
        return new FeatureToggleViewModel((Application) viewModel.get(null, factory.getOrCreateKotlinClass(Application.class), null), enabled, (Logger) viewModel.get(null, factory.getOrCreateKotlinClass(Logger.class), null));
    }
}
