/*
 * Builds the connected-account entry step's view model for the dependency container. Application,
 * the image loader (under ModuleQualifiers.defaultKey) and Logger come from the receiving scope.
 * The accounts and currency repositories and the Plaid handler factory come from the session scope
 * derived from SessionManager. No call-site values are read, so the parameters holder is only
 * null-checked.
 */
package app.sdk;
import coil.ImageLoader;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;


public final class FundAccountConnectedAccountEntryViewModelDefinition extends Lambda implements Function2 {
    /**
     * Single shared instance with arity 2, matching the scope and parameters it is invoked with.
     */
    public static final FundAccountConnectedAccountEntryViewModelDefinition INSTANCE = new FundAccountConnectedAccountEntryViewModelDefinition(2);

    public FundAccountConnectedAccountEntryViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder paramsHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramsHolder, "it");
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        ImageLoader imageLoader = (ImageLoader) scope.get(Reflection.getOrCreateKotlinClass(ImageLoader.class), ModuleQualifiers.defaultKey, null);
        // Each session lookup fetches SessionManager and derives its scope afresh; a missing
        // definition makes the lookup throw, and no view model is built.
        AccountsRepository accountsRepository = (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(AccountsRepository.class), null, null);
        PlaidHandlerFactory plaidHandlerFactory = (PlaidHandlerFactory) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(PlaidHandlerFactory.class), null, null);
        CurrencyRepository currencyRepository = (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null);
        Logger logger = (Logger) scope.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null);
        // Logger is resolved after the session lookups but passed last, matching the constructor's
        // order.
        return new FundAccountConnectedAccountEntryViewModel(application, imageLoader, accountsRepository, plaidHandlerFactory, currencyRepository, logger);
    }
}
