/*
 * Koin view-model factory for ConnectedAccountOverviewViewModel. invoke takes the resolving scope
 * and the caller's parameters, and reads the AccountId from those parameters. It resolves the
 * other constructor arguments either from that scope or from the scope obtained through its
 * SessionManager. The singleton INSTANCE is the function handed to the definition.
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

public final class ConnectedAccountOverviewViewModelDefinition extends Lambda implements Function2 {
    /**
     * Arity 2 matches invoke's receiver scope and parameters holder.
     */
    public static final ConnectedAccountOverviewViewModelDefinition INSTANCE = new ConnectedAccountOverviewViewModelDefinition(2);

    public ConnectedAccountOverviewViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        // Both casts throw ClassCastException if the caller passes anything else.
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder $dstr$accountId = (ParametersHolder) argument;
        // Each check throws when its argument is null, before any dependency is resolved.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        // The second name string appears only in the message thrown when the holder is null.
        Intrinsics.checkNotNullParameter($dstr$accountId, "<name for destructuring parameter 0>");
        // This is the first parameter the caller passed, typed as AccountId. The SessionManager is
        // then resolved once for each session-scoped argument, four times in all.
        AccountId accountId = (AccountId) $dstr$accountId.elementAt(0, Reflection.getOrCreateKotlinClass(AccountId.class));
        // Two ImageLoader values are passed. The first comes from the receiver under
        // ModuleQualifiers.defaultKey, the second unqualified from the session scope. They share
        // a type, so the compiler does not check their order.
        return new ConnectedAccountOverviewViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ImageLoader) $this$viewModel.get(Reflection.getOrCreateKotlinClass(ImageLoader.class), ModuleQualifiers.defaultKey, null), (ImageLoader) SessionScopes.scopeOf((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null), accountId, (AccountsRepository) SessionScopes.scopeOf((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AccountsRepository.class), null, null), (TransactionRepository) SessionScopes.scopeOf((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(TransactionRepository.class), null, null), (PlaidHandlerFactory) SessionScopes.scopeOf((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(PlaidHandlerFactory.class), null, null), (Logger) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
