package app.sdk;

import android.app.Application;
import android.content.SharedPreferences;

import app.sdk.g09;
import app.sdk.i09;
import app.sdk.o54;
import app.sdk.rf5;
import app.sdk.rg6;
import app.sdk.xh2;
import app.sdk.xh9;

/**
 * Builds a FundAccountConfirmationViewModel from one positional PayoutOption and twelve resolved
 * dependencies.
 */
public final class ProfileViewModelFactory2 extends rg6 implements o54 {
    public static final ProfileViewModelFactory2 INSTANCE = new ProfileViewModelFactory2(2);

    public ProfileViewModelFactory2(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        xh9 scope = (xh9) receiver;
        xh2 paramsHolder = (xh2) parameters;
        rf5.f(scope, "$this$viewModel");
        rf5.f(paramsHolder, "<name for destructuring parameter 0>");
        i09 reflection = g09.a;
        // Position 0 must hold the PayoutOption. It is read before any scope lookup.
        PayoutOption payoutOption = (PayoutOption) paramsHolder.a(0, reflection.b(PayoutOption.class));
        Application application = (Application) scope.b(null, reflection.b(Application.class), null);
        Logger logger = (Logger) scope.b(null, reflection.b(Logger.class), null);
        // This ImageLoader comes from the receiver scope under imageLoaderKey, not from the
        // session-derived scope.
        ImageLoader imageLoader = (ImageLoader) scope.b(null, reflection.b(ImageLoader.class), HttpClientFactory.imageLoaderKey);
        // This SessionManager goes to the constructor. Each lookup below resolves SessionManager
        // again to derive the session scope.
        SessionManager sessionManager = (SessionManager) scope.b(null, reflection.b(SessionManager.class), null);
        AccountsRepository accountsRepository = (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(AccountsRepository.class), null);
        UserRepository2 userRepository = (UserRepository2) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(UserRepository2.class), null);
        DepositGroupRepository depositGroupRepository = (DepositGroupRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(DepositGroupRepository.class), null);
        BackgroundFlowCollector backgroundFlowCollector = (BackgroundFlowCollector) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(BackgroundFlowCollector.class), null);
        PaymentInitializer paymentInitializer = (PaymentInitializer) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(PaymentInitializer.class), null);
        NetworkGateway networkGateway = (NetworkGateway) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(NetworkGateway.class), null);
        FlagStore flagStore = (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(FlagStore.class), null);
        SharedPreferences preferences = (SharedPreferences) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(SharedPreferences.class), null);
        // Argument order differs from lookup order. networkGateway is resolved late but passed
        // fifth, userRepository goes before accountsRepository, and payoutOption is eleventh. The
        // arguments must match the constructor, not the lookups.
        return new FundAccountConfirmationViewModel(application, logger, imageLoader, sessionManager, networkGateway, userRepository, accountsRepository, depositGroupRepository, backgroundFlowCollector, paymentInitializer, payoutOption, flagStore, preferences);
    }
}
