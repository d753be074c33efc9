package mdi.sdk;

import android.app.Application;

public final class KeyedViewModelFactory extends Lambda implements Function2 {
    public static final KeyedViewModelFactory INSTANCE = new KeyedViewModelFactory(2);

    public KeyedViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope2 viewModel = (Scope2) receiver;
        ParamHolder parametersHolder = (ParamHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // Position 0 must hold a String. The caller must pass parameters in this order, and
        // another type at that index fails the cast.
        String str = (String) parametersHolder.get(0, Reflection.factory.b(String.class));
        // SessionManager is passed in directly and is also used to reach ApprovedSignUp and
        // DepositGroupRepository. The caller's String is the fifth constructor argument.
        return new DepositFundAccountSuccessViewModel((Application) viewModel.get(null, Reflection.factory.b(Application.class), null), (ApprovedSignUp) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(ApprovedSignUp.class), null), (SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null), (DepositGroupRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(DepositGroupRepository.class), null), str, (Logger4) viewModel.get(null, Reflection.factory.b(Logger4.class), null));
    }
}
