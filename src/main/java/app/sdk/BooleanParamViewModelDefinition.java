package app.sdk;

import android.app.Application;

public final class BooleanParamViewModelDefinition extends Lambda implements Function2 {
    public static final BooleanParamViewModelDefinition INSTANCE = new BooleanParamViewModelDefinition(2);

    public BooleanParamViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((Scope) obj, (ParametersHolder) obj2);
    }

    public final BillsAccountManagementViewModel invoke(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // booleanValue() throws if index 0 is null. A missing flag is not defaulted to false.
        boolean booleanValue = ((Boolean) params.elementAt(0, Reflection.factory.b(Boolean.class))).booleanValue();
        Application application = (Application) scope.b(null, Reflection.factory.b(Application.class), null);
        // Each session dependency calls SdkUtils.getScopeFromState again. The calls run in
        // statement order, one per dependency.
        ImageLoader imageLoader = (ImageLoader) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(ImageLoader.class), null);
        BillsRepository billsRepository = (BillsRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(BillsRepository.class), null);
        AccountsRepository accountsRepository = (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(AccountsRepository.class), null);
        BiometricManager biometricManager = (BiometricManager) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(BiometricManager.class), null);
        CardDetailsImageFetcher cardDetailsImageFetcher = (CardDetailsImageFetcher) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(CardDetailsImageFetcher.class), null);
        FlagStore flagStore = (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(FlagStore.class), null);
        // The String lookup passes HttpClientFactory.regionKey as its third argument, where every
        // other lookup here passes null. Without it, the request is for an unqualified String.
        rfa qualifier = HttpClientFactory.regionKey;
        String str = (String) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(String.class), qualifier);
        // Lookup order differs from argument order: biometricManager is fetched before
        // cardDetailsImageFetcher but passed after it. Placement follows the constructor's
        // parameter order.
        return new BillsAccountManagementViewModel(application, imageLoader, billsRepository, accountsRepository, cardDetailsImageFetcher, biometricManager, flagStore, booleanValue, str, (Logger4) scope.b(null, Reflection.factory.b(Logger4.class), null));
    }
}
