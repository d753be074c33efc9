package app.sdk;

import android.app.Application;

/**
 * Builds a MainViewModel from Application and Logger only. It consults no session scope and
 * ignores call-time parameters.
 */
public final class ViewModelFactory02 extends Lambda implements Function2 {
    /**
     * Shared instance. 2 is the lambda's arity.
     */
    public static final ViewModelFactory02 INSTANCE = new ViewModelFactory02(2);

    public ViewModelFactory02(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        DependencyScope viewModel = (DependencyScope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new MainViewModel((Application) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), (Logger) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger.class), null));
    }
}
