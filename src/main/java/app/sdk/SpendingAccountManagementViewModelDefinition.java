/*
 * Koin viewModel factory for SpendingAccountManagementViewModel that takes one caller parameter, a
 * Boolean at index 0, and combines it with injected dependencies. Application, SessionManager,
 * VirtualCardCapabilityManager and Logger come from the receiver scope. AccountsRepository,
 * CardDetailsImageFetcher, BiometricManager, FlagStore and a qualified String come from the scope
 * SessionScopes.scopeOf returns for SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlinx.coroutines.Dispatchers;

public final class SpendingAccountManagementViewModelDefinition extends Lambda implements Function2 {
    public static final SpendingAccountManagementViewModelDefinition INSTANCE = new SpendingAccountManagementViewModelDefinition(2);

    public SpendingAccountManagementViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope $this$viewModel = (Scope) receiver;
        // The holder must carry the Boolean at index 0. A missing value fails in elementAt, and a
        // null one throws when it is unboxed below, in both cases before any dependency is
        // resolved.
        ParametersHolder $dstr$visible = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter($dstr$visible, "<name for destructuring parameter 0>");
        // In the constructor call below, SessionManager is looked up six times: once as the second
        // argument and once before each of the five session-scoped fetches. The qualified String
        // lookup fails if that scope binds no String under regionKey.
        boolean visible = ((Boolean) $dstr$visible.elementAt(0, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        // VirtualCardCapabilityManager comes from the receiver, not the session scope.
        // Dispatchers.IO is a fixed value passed just before visible. The region String
        // uses the HttpClientFactory.regionKey qualifier.
        return new SpendingAccountManagementViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null), (AccountsRepository) SessionScopes.scopeOf((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AccountsRepository.class), null, null), (CardDetailsImageFetcher) SessionScopes.scopeOf((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(CardDetailsImageFetcher.class), null, null), (VirtualCardCapabilityManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(VirtualCardCapabilityManager.class), null, null), (BiometricManager) SessionScopes.scopeOf((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(BiometricManager.class), null, null), Dispatchers.getIO(), visible, (FlagStore) SessionScopes.scopeOf((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null), (String) SessionScopes.scopeOf((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(String.class), HttpClientFactory.regionKey, null), (Logger) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
