package mdi.sdk;

import android.app.Application;

public final class BooleanViewModelFactory extends Lambda implements Function2 {
    public static final BooleanViewModelFactory INSTANCE = new BooleanViewModelFactory(2);

    public BooleanViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope2 viewModel = (Scope2) receiver;
        ParamHolder parametersHolder = (ParamHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // Unboxing throws NullPointerException if position 0 is null.
        boolean booleanValue = ((Boolean) parametersHolder.get(0, Reflection.factory.b(Boolean.class))).booleanValue();
        // ItemSource is session-scoped. The caller's flag is the third constructor argument.
        return new CreatePortfolioSocialResponsibilityViewModel((Application) viewModel.get(null, Reflection.factory.b(Application.class), null), (ItemSource) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(ItemSource.class), null), booleanValue, (Logger4) viewModel.get(null, Reflection.factory.b(Logger4.class), null));
    }
}
