/*
 * Builds the view model for Koin. INSTANCE is a two-argument function that takes the requesting
 * Scope and the call's ParametersHolder, checks that neither is null, and returns a new
 * PulseTabViewModel. Application, Clock and Logger4 come straight from the given scope. The
 * repositories, FlagStore, TutorialManager, PlaidHandlerFactory and SharedPreferences come from
 * the scope that SdkUtils.getScopeFromState returns for the SessionManager. The parameters are
 * checked but never read.
 */
package app.sdk;
import coil.ImageLoader;

import android.app.Application;
import android.content.SharedPreferences;

import java.time.Clock;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PulseTabViewModelDefinition extends Lambda implements Function2 {
    /**
     * The shared definition object. The 2 is the arity handed to Lambda, which matches the two
     * arguments invoke takes.
     */
    public static final PulseTabViewModelDefinition INSTANCE = new PulseTabViewModelDefinition(2);

    @Override
    public final Object invoke(Object object, Object object2) {
        Scope scope = (Scope) object;
        ParametersHolder paramHolder = (ParametersHolder) object2;
        // A null scope or parameter holder throws here, before any dependency is resolved.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramHolder, "it");
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // Each session-scoped dependency resolves SessionManager again and calls getScopeFromState
        // again. Each one therefore comes from whatever scope that call returns at that moment.
        CurrencyRepository currencyRepository = (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null);
        // Clock comes from scope; ImageLoader, like TransactionDetailsViewModelDefinition's, from the session
        // scope with null.
        return new PulseTabViewModel(application, currencyRepository, (ImageLoader) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null), (Clock) scope.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null), (JarsRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(JarsRepository.class), null, null), (InsightsRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(InsightsRepository.class), null, null), (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AccountsRepository.class), null, null), (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null), (TutorialManager) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(TutorialManager.class), null, null), (PlaidHandlerFactory) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(PlaidHandlerFactory.class), null, null), (SharedPreferences) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }

    /**
     * Passes the arity to Lambda; INSTANCE uses 2.
     */
    public PulseTabViewModelDefinition(int i) {
        super(i);
    }
}
