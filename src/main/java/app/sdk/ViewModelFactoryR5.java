package app.sdk;

import android.app.Application;

/**
 * Builds SplashViewModel from Application alone.
 */
public final class ViewModelFactoryR5 extends Lambda implements Function2 {
    public static final ViewModelFactoryR5 INSTANCE = new ViewModelFactoryR5(2);

    public ViewModelFactoryR5(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParamHolder it = (ParamHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Besides the null checks above, nothing is read from either argument except Application.
        return new SplashViewModel((Application) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null));
    }
}
