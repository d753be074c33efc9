/*
 * Koin view-model factory for a swept deposit's details screen. The untyped invoke casts its
 * arguments and forwards them to the typed one, which reads two String parameters and builds
 * DepositSweeperHistoryDetailsViewModel. Application and Logger4 come from the given scope. The
 * image loader and the currency, deposit-group and transaction repositories are resolved from the
 * session's scope.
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

public final class DepositSweeperHistoryDetailsViewModelDefinition extends Lambda implements Function2 {
    /**
     * Single shared instance; arity 2 matches the scope and parameters arguments.
     */
    public static final DepositSweeperHistoryDetailsViewModelDefinition INSTANCE = new DepositSweeperHistoryDetailsViewModelDefinition(2);

    public DepositSweeperHistoryDetailsViewModelDefinition(int i) {
        super(i);
    }

    /**
     * Function2 entry point; the casts throw ClassCastException if anything but a Scope and a
     * ParametersHolder is passed.
     */
    @Override
    public Object invoke(Object receiver, Object parameters) {
        return invoke((Scope) receiver, (ParametersHolder) parameters);
    }

    public final DepositSweeperHistoryDetailsViewModel invoke(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Position matters here: both parameters are Strings, so swapping them at the call site
        // still type-checks but hands each value to the other constructor slot.
        String str = (String) params.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        String str2 = (String) params.elementAt(1, Reflection.getOrCreateKotlinClass(String.class));
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // The session's ImageLoader (no qualified one is registered). It and the three
        // repositories below come from the scope SdkUtils.getScopeFromState returns for the SessionManager.
        ImageLoader imageLoader = (ImageLoader) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null);
        // Like the ImageLoader lookup above, each repository repeats the SessionManager lookup
        // before resolving from its scope.
        CurrencyRepository currencyRepository = (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null);
        DepositGroupRepository depositGroupRepository = (DepositGroupRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(DepositGroupRepository.class), null, null);
        TransactionRepository transactionRepository = (TransactionRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(TransactionRepository.class), null, null);
        // str and str2 go to the third and fourth constructor arguments, in the order they were
        // passed.
        return new DepositSweeperHistoryDetailsViewModel(application, imageLoader, str, str2, currencyRepository, depositGroupRepository, transactionRepository, (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
