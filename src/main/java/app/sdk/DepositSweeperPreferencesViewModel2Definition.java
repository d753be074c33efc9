/*
 * Koin view model definition: invoked with the resolving scope as receiver and the caller's
 * parameters, it takes the request from those parameters and every other constructor argument from
 * Koin, then builds the mdi.sdk DepositSweeperPreferencesViewModel. Application, Clock,
 * ImageLoader and Logger4 come straight from the receiver scope, while the currency and deposit
 * group repositories come from the scope SdkUtils.getScopeFromState derives from the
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

/**
 * This variant also injects a Clock. It reads a DepositSweeperPrefRequest from position 0, the
 * same layout DepositSweeperPreferencesViewModelDefinition reads.
 */
public final class DepositSweeperPreferencesViewModel2Definition extends Lambda implements Function2 {
    /**
     * One shared instance serves every resolution, since invoke keeps no state; arity 2 matches
     * Function2, the receiver scope plus the parameters holder.
     */
    public static final DepositSweeperPreferencesViewModel2Definition INSTANCE = new DepositSweeperPreferencesViewModel2Definition(2);

    public DepositSweeperPreferencesViewModel2Definition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder paramHolder = (ParametersHolder) parameters;
        // Both arguments are null-checked before use; the messages name the Kotlin receiver and
        // the destructured parameter.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramHolder, "<name for destructuring parameter 0>");
        DepositSweeperPrefRequest depositSweeperPrefRequest = (DepositSweeperPrefRequest) paramHolder.elementAt(0, Reflection.getOrCreateKotlinClass(DepositSweeperPrefRequest.class));
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // The Clock comes from scope, not from the SdkUtils.getScope scope.
        Clock clock = (Clock) scope.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null);
        // SessionManager is looked up anew here and again on the next line, and each lookup's
        // state picks the scope the repository is read from.
        CurrencyRepository currencyRepository = (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null);
        DepositGroupRepository depositGroupRepository = (DepositGroupRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(DepositGroupRepository.class), null, null);
        // This ImageLoader comes from scope under ModuleQualifiers.defaultKey (the image loader's key), not
        // from the SdkUtils.getScope scope. Dropping the qualifier would request the unqualified
        // binding instead.
        ImageLoader imageLoader = (ImageLoader) scope.get(Reflection.getOrCreateKotlinClass(ImageLoader.class), ModuleQualifiers.defaultKey, null);
        Logger4 logger4 = (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null);
        // Arguments go in the constructor's positional order, with the clock third, between the
        // request and the currency repository.
        return new mdi.sdk.DepositSweeperPreferencesViewModel(application, depositSweeperPrefRequest, clock, currencyRepository, depositGroupRepository, imageLoader, logger4);
    }
}
