/*
 * Koin factory for SpendingAccountOverviewViewModel that takes no caller parameters. The
 * Application, Clock and Logger4 come from the receiver scope. ImageLoader, CurrencyRepository,
 * AccountsRepository, TransactionRepository, SpendingTargetRepository, TutorialManager, FlagStore
 * and a qualified String come from the scope that SdkUtils.getScopeFromState returns for the
 * SessionManager.
 */
package app.sdk;
import coil.ImageLoader;

import android.app.Application;

import java.time.Clock;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SpendingAccountOverviewViewModelDefinition extends Lambda implements Function2 {
    public static final SpendingAccountOverviewViewModelDefinition INSTANCE = new SpendingAccountOverviewViewModelDefinition(2);

    public SpendingAccountOverviewViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope viewModel = (Scope) obj;
        ParametersHolder params = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        // Parameters are never read, so every constructor argument is resolved from Koin.
        Intrinsics.checkNotNullParameter(params, "it");
        // The String argument is resolved with HttpClientFactory.regionKey as its qualifier, so it
        // depends on a named String binding in the state scope; without that qualifier Koin would
        // look for an unnamed String. SessionManager is looked up afresh for each of the eight
        // session-scoped values. Evaluation runs left to right, so the first missing binding is
        // the one reported.
        return new SpendingAccountOverviewViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null), (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null), (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AccountsRepository.class), null, null), (TransactionRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(TransactionRepository.class), null, null), (SpendingTargetRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SpendingTargetRepository.class), null, null), (TutorialManager) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(TutorialManager.class), null, null), (FlagStore) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null), (String) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(String.class), HttpClientFactory.regionKey, null), (Clock) viewModel.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null), (Logger4) viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
