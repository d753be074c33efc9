package mdi.sdk;

import android.app.Application;

public final class FlagsViewModelFactory extends Lambda implements Function2 {
    public static final FlagsViewModelFactory INSTANCE = new FlagsViewModelFactory(2);

    public FlagsViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope2 viewModel = (Scope2) receiver;
        ParamHolder parametersHolder = (ParamHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        AccountAlias alias = (AccountAlias) parametersHolder.get(0, Reflection.factory.b(AccountAlias.class));
        // Positions 1 to 3 are all booleans, so swapping them at the call site is not caught by
        // type. Each one throws NullPointerException on null.
        boolean booleanValue = ((Boolean) parametersHolder.get(1, Reflection.factory.b(Boolean.class))).booleanValue();
        boolean booleanValue2 = ((Boolean) parametersHolder.get(2, Reflection.factory.b(Boolean.class))).booleanValue();
        boolean booleanValue3 = ((Boolean) parametersHolder.get(3, Reflection.factory.b(Boolean.class))).booleanValue();
        // There is no Logger4 or session-scoped dependency here. Everything besides Application
        // comes from the caller.
        return new OrderReplacementCardViewModel((Application) viewModel.get(null, Reflection.factory.b(Application.class), null), alias, booleanValue, booleanValue2, booleanValue3);
    }
}
