package app.sdk;

import android.app.Application;

/**
 * Builds SpendingJarLostStolenViewModel; the ParamHolder must be non-null but is otherwise
 * ignored.
 */
public final class ViewModelFactoryQ extends Lambda implements Function2 {
    public static final ViewModelFactoryQ INSTANCE = new ViewModelFactoryQ(2);

    public ViewModelFactoryQ(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParamHolder it = (ParamHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Uses only receiver-scope dependencies: Application and Logger4.
        return new SpendingJarLostStolenViewModel((Application) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), (Logger4) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger4.class), null));
    }
}
