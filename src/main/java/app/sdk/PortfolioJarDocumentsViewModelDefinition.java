/*
 * Koin definition that creates a PortfolioJarDocumentsViewModel for a caller-supplied AccountId,
 * combining it with Application, Logger4 and a FlagStore from the session-derived scope.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PortfolioJarDocumentsViewModelDefinition extends Lambda implements Function2 {
    /**
     * Stateless shared instance; arity 2 matches Function2.
     */
    public static final PortfolioJarDocumentsViewModelDefinition INSTANCE = new PortfolioJarDocumentsViewModelDefinition(2);

    public PortfolioJarDocumentsViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        // The message names a destructuring parameter because the parameters are unpacked by
        // position rather than used as a whole.
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // The caller must pass an AccountId as the first view-model parameter; elementAt reads
        // index 0 and casts it to AccountId.
        AccountId accountId = (AccountId) it.elementAt(0, Reflection.getOrCreateKotlinClass(AccountId.class));
        // Constructor order: application, flag store, account id, logger. FlagStore is found
        // through the scope SdkUtils.getScopeFromState returns for SessionManager.
        return new PortfolioJarDocumentsViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (FlagStore) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null), accountId, (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
