/*
 * Creates a PnplManualRepaymentViewModel for a Koin viewModel definition, from one call-site value
 * and five dependencies resolved by type. invoke casts its untyped arguments, checks them, reads
 * the string from the parameters and then resolves the rest.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PnplManualRepaymentViewModelDefinition extends Lambda implements Function2 {
    /**
     * The shared instance; 2 is the arity recorded by Kotlin's Lambda base.
     */
    public static final PnplManualRepaymentViewModelDefinition INSTANCE = new PnplManualRepaymentViewModelDefinition(2);

    public PnplManualRepaymentViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PnplManualRepaymentViewModel pnplManualRepaymentViewModel;
        Scope scope = (Scope) obj;
        ParametersHolder paramHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        // The parameter name in the check message is only text for the failure; the holder itself
        // must be non-null.
        Intrinsics.checkNotNullParameter(paramHolder, "<name for destructuring parameter 0>");
        // The caller must pass this String first in the definition's parameters; it is read before
        // any dependency lookup.
        String str = (String) paramHolder.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // PnplRepository, AccountsRepository and FlagStore come from the scope SdkUtils.getScope
        // returns. Each lookup fetches the SessionManager again. Logger4 comes from scope.
        PnplRepository remoteRepository = (PnplRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(PnplRepository.class), null, null);
        AccountsRepository accountsRepository = (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AccountsRepository.class), null, null);
        FlagStore flagStore = (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null);
        Logger4 logger4 = (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null);
        // Argument order matters: the string sits fourth, after the two repositories and before
        // the flag store.
        pnplManualRepaymentViewModel = new PnplManualRepaymentViewModel(application, remoteRepository, accountsRepository, str, flagStore, logger4);
        return pnplManualRepaymentViewModel;
    }
}
