package mdi.sdk;

import android.app.Application;

public final class PairViewModelFactory extends Lambda implements Function2 {
    public static final PairViewModelFactory INSTANCE = new PairViewModelFactory(2);

    public PairViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope2 viewModel = (Scope2) receiver;
        ParamHolder parametersHolder = (ParamHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // Positions 0 and 1 both hold AccountId. Swapping them at the call site still passes the
        // type check and reverses the two accounts.
        AccountId firstAccountId = (AccountId) parametersHolder.get(0, Reflection.factory.b(AccountId.class));
        AccountId secondAccountId = (AccountId) parametersHolder.get(1, Reflection.factory.b(AccountId.class));
        // Direction is read from position 2, so the holder must carry at least three parameters.
        TransferDirection direction = (TransferDirection) parametersHolder.get(2, Reflection.factory.b(TransferDirection.class));
        // This ImageLoader is the unqualified binding from the session scope. It is not the
        // qualified loader that other factories take from the receiver scope.
        return new TransferAmountInputViewModel((Application) viewModel.get(null, Reflection.factory.b(Application.class), null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(ImageLoader.class), null), (RequestFactory2) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(RequestFactory2.class), null), (SettingsRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(SettingsRepository.class), null), firstAccountId, secondAccountId, direction, (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(CurrencyRepository.class), null), (Logger4) viewModel.get(null, Reflection.factory.b(Logger4.class), null));
    }
}
