package mdi.sdk;

import android.app.Application;

public final class PairedStringViewModelFactory extends Lambda implements Function2 {
    public static final PairedStringViewModelFactory INSTANCE = new PairedStringViewModelFactory(2);

    public PairedStringViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope2 viewModel = (Scope2) receiver;
        ParamHolder parametersHolder = (ParamHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // Positions 0 and 1 are both Strings, so their order at the call site is not type-checked.
        String str = (String) parametersHolder.get(0, Reflection.factory.b(String.class));
        String str2 = (String) parametersHolder.get(1, Reflection.factory.b(String.class));
        // Position 0 becomes the third constructor argument and position 1 the fourth.
        return new EnterCardPinViewModel((Application) viewModel.get(null, Reflection.factory.b(Application.class), null), (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(AccountsRepository.class), null), str, str2, (Logger4) viewModel.get(null, Reflection.factory.b(Logger4.class), null));
    }
}
