package app.sdk;

import android.app.Application;

public final class TwoStringParamsViewModelDefinition extends Lambda implements Function2 {
    public static final TwoStringParamsViewModelDefinition INSTANCE = new TwoStringParamsViewModelDefinition(2);

    public TwoStringParamsViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((Scope) obj, (ParametersHolder) obj2);
    }

    /**
     * Both positional values are Strings: index 0 goes third and index 1 fourth to the
     * constructor. Swapping them at the call site still compiles and requests String at each
     * index, so nothing catches the mix-up.
     */
    public final DepositSweeperHistoryDetailsViewModel invoke(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        String str = (String) params.elementAt(0, Reflection.factory.b(String.class));
        String str2 = (String) params.elementAt(1, Reflection.factory.b(String.class));
        Application application = (Application) scope.b(null, Reflection.factory.b(Application.class), null);
        // Qualified outer-scope ImageLoader. The three repositories below come from the scope
        // SdkUtils.getScopeFromState returns for the SessionManager.
        ImageLoader imageLoader = (ImageLoader) scope.b(null, Reflection.factory.b(ImageLoader.class), HttpClientFactory.imageLoaderKey);
        CurrencyRepository currencyRepository = (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(CurrencyRepository.class), null);
        DepositGroupRepository depositGroupRepository = (DepositGroupRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(DepositGroupRepository.class), null);
        TransactionRepository transactionRepository = (TransactionRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(TransactionRepository.class), null);
        return new DepositSweeperHistoryDetailsViewModel(application, imageLoader, str, str2, currencyRepository, depositGroupRepository, transactionRepository, (Logger4) scope.b(null, Reflection.factory.b(Logger4.class), null));
    }
}
