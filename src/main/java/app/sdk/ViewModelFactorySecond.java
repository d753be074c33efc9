package app.sdk;

import android.app.Application;
import android.content.SharedPreferences;

import j$.time.Clock;

/**
 * Builds HomeTabViewModel. Arity 2 matches Function2: the receiver scope plus the parameters
 * holder, which this factory checks for null but never reads.
 */
public final class ViewModelFactorySecond extends Lambda implements Function2 {

    static public final ViewModelFactorySecond INSTANCE = new ViewModelFactorySecond(2);

    public ViewModelFactorySecond(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        // Both null checks throw before any lookup runs. The strings are the parameter names shown
        // in the failure message.
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        ReflectionFactory factory = Reflection.factory;
        // Java evaluates arguments left to right, so dependencies resolve in constructor order.
        // The first failing lookup aborts construction, and later ones never run. Application,
        // Navigator, SessionManager, Clock and Logger come straight from the receiver scope. Every
        // other service repeats the SessionManager lookup and resolves from the scope
        // SessionScopes yields for it. DependencyLookup gets the receiver scope itself instead of
        // a resolved value. The String is fetched with HttpClientFactory.regionKey to pick that
        // binding over any other String. It must stay just before Logger to match the constructor.
        return new HomeTabViewModel((Application) viewModel.get(null, factory.getOrCreateKotlinClass(Application.class), null), (Navigator) viewModel.get(null, factory.getOrCreateKotlinClass(Navigator.class), null), (SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null), (JarsRepository) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(JarsRepository.class), null), (UserRepository) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(UserRepository.class), null), (AccountsRepository) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(AccountsRepository.class), null), (SpendingTargetRepository) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(SpendingTargetRepository.class), null), (CurrencyRepository) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(CurrencyRepository.class), null), (BillsRepository) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(BillsRepository.class), null), (ApiService) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(ApiService.class), null), (BackgroundFlowCollector) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(BackgroundFlowCollector.class), null), (FlagStore) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(FlagStore.class), null), (Clock) viewModel.get(null, factory.getOrCreateKotlinClass(Clock.class), null), (SharedPreferences) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(SharedPreferences.class), null), (DepositGroupRepository) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(DepositGroupRepository.class), null), (FileRepository) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(FileRepository.class), null), (LinkedAccountsRepository) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(LinkedAccountsRepository.class), null), (ItemSource) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(ItemSource.class), null), new DependencyLookup(viewModel), (AnimationFactory) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(AnimationFactory.class), null), (ItemRepository) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(ItemRepository.class), null), (RemoteRepository) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(RemoteRepository.class), null), (SettingsRepository) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(SettingsRepository.class), null), (PreferenceRepository) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(PreferenceRepository.class), null), (String) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(String.class), HttpClientFactory.regionKey), (Logger) viewModel.get(null, factory.getOrCreateKotlinClass(Logger.class), null));
    }
}
