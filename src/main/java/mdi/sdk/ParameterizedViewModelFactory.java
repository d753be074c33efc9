package mdi.sdk;

import android.app.Application;

public final class ParameterizedViewModelFactory extends Lambda implements Function2 {
    public static final ParameterizedViewModelFactory INSTANCE = new ParameterizedViewModelFactory(2);

    public ParameterizedViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope2 viewModel = (Scope2) receiver;
        ParamHolder parametersHolder = (ParamHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // The mode must be at position 0 and the flag at position 1. The caller's parameter order
        // fixes this mapping.
        DocumentFlowMode mode = (DocumentFlowMode) parametersHolder.get(0, Reflection.factory.b(DocumentFlowMode.class));
        // Unboxing throws NullPointerException if position 1 is null.
        boolean booleanValue = ((Boolean) parametersHolder.get(1, Reflection.factory.b(Boolean.class))).booleanValue();
        return new LandingViewModel((Application) viewModel.get(null, Reflection.factory.b(Application.class), null), mode, booleanValue, (Logger4) viewModel.get(null, Reflection.factory.b(Logger4.class), null));
    }
}
