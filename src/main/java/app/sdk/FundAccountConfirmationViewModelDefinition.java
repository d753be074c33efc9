/*
 * Builds the confirmation step's view model when the container invokes it with a scope and the
 * call-site parameters. The PayoutOption comes from those parameters. Application, Logger, the
 * image loader and SessionManager come from the receiving scope. The repositories, the collector,
 * the payment and network services, the flags and the preferences come from the session scope
 * derived from SessionManager. A lookup with no matching definition throws, so the view model is
 * built only when all twelve resolve.
 */
package app.sdk;
import coil.ImageLoader;

import android.app.Application;
import android.content.SharedPreferences;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;


public final class FundAccountConfirmationViewModelDefinition extends Lambda implements Function2 {
    /**
     * One shared instance, declared with arity 2 for the scope and the parameters it is invoked
     * with.
     */
    public static final FundAccountConfirmationViewModelDefinition INSTANCE = new FundAccountConfirmationViewModelDefinition(2);

    public FundAccountConfirmationViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder paramsHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramsHolder, "<name for destructuring parameter 0>");
        // The first call-site value, taken as a PayoutOption; the screen must pass it as the first
        // value.
        PayoutOption payoutOption = (PayoutOption) paramsHolder.elementAt(0, Reflection.getOrCreateKotlinClass(PayoutOption.class));
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        Logger logger = (Logger) scope.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null);
        // Resolved under the ModuleQualifiers.defaultKey qualifier, so it gets the loader
        // registered under that key rather than an unqualified one.
        ImageLoader imageLoader = (ImageLoader) scope.get(Reflection.getOrCreateKotlinClass(ImageLoader.class), ModuleQualifiers.defaultKey, null);
        SessionManager sessionManager = (SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null);
        // Each session-bound lookup fetches SessionManager again and derives the session scope
        // from it afresh, so all of them follow the session it holds at build time.
        AccountsRepository accountsRepository = (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(AccountsRepository.class), null, null);
        UserRepository2 userRepository = (UserRepository2) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(UserRepository2.class), null, null);
        DepositGroupRepository depositGroupRepository = (DepositGroupRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(DepositGroupRepository.class), null, null);
        BackgroundFlowCollector backgroundFlowCollector = (BackgroundFlowCollector) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(BackgroundFlowCollector.class), null, null);
        PaymentInitializer paymentInitializer = (PaymentInitializer) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(PaymentInitializer.class), null, null);
        NetworkGateway networkGateway = (NetworkGateway) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(NetworkGateway.class), null, null);
        FlagStore flagStore = (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null);
        // SharedPreferences also comes from the session scope, not the outer one.
        SharedPreferences preferences = (SharedPreferences) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
        // Arguments follow the constructor's order, not the lookup order: networkGateway is
        // resolved late but passed fifth, and payoutOption is passed eleventh.
        return new FundAccountConfirmationViewModel(application, logger, imageLoader, sessionManager, networkGateway, userRepository, accountsRepository, depositGroupRepository, backgroundFlowCollector, paymentInitializer, payoutOption, flagStore, preferences);
    }
}
