package mdi.sdk;

import android.app.Application;

public final class FlagViewModelFactory extends Lambda implements Function2 {
    public static final FlagViewModelFactory INSTANCE = new FlagViewModelFactory(2);

    public FlagViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope2 viewModel = (Scope2) receiver;
        ParamHolder parametersHolder = (ParamHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // Position 0 is unboxed, so a null Boolean there throws NullPointerException. The caller
        // must pass a non-null flag.
        boolean booleanValue = ((Boolean) parametersHolder.get(0, Reflection.factory.b(Boolean.class))).booleanValue();
        return new CreatePortfolioJarRiskViewModel((Application) viewModel.get(null, Reflection.factory.b(Application.class), null), booleanValue, (Logger4) viewModel.get(null, Reflection.factory.b(Logger4.class), null));
    }
}
