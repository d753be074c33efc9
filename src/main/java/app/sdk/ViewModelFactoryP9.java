package app.sdk;

import android.app.Application;

/**
 * Builds KycTaxCountryViewModel; nothing is read from the ParamHolder, so an empty holder is
 * enough.
 */
public final class ViewModelFactoryP9 extends Lambda implements Function2 {
    public static final ViewModelFactoryP9 INSTANCE = new ViewModelFactoryP9(2);

    public ViewModelFactoryP9(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParamHolder it = (ParamHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Application and Logger4 both come from the receiver scope.
        return new KycTaxCountryViewModel((Application) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), (Logger4) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger4.class), null));
    }
}
