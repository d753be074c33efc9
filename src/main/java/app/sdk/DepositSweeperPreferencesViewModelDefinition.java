/*
 * Koin view model definition for the screen without a Clock: it resolves Application and Logger4
 * from the receiver scope and the two repositories through the SessionManager's derived scope,
 * then passes them all, in constructor order, to the app.sdk DepositSweeperPreferencesViewModel.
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

/**
 * Builds a DepositSweeperPreferencesViewModel from the DepositSweeperPrefRequest at position 0.
 * DepositSweeperPreferencesViewModel2Definition builds the variant that also takes a Clock.
 */
public final class DepositSweeperPreferencesViewModelDefinition extends Lambda implements Function2 {
    /**
     * One stateless shared instance; invoke keeps nothing between calls, so every resolution can
     * reuse it.
     */
    public static final DepositSweeperPreferencesViewModelDefinition INSTANCE = new DepositSweeperPreferencesViewModelDefinition(2);

    public DepositSweeperPreferencesViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder paramHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramHolder, "<name for destructuring parameter 0>");
        // Only position 0 is read; any further parameters the caller passes are ignored.
        DepositSweeperPrefRequest depositSweeperPrefRequest = (DepositSweeperPrefRequest) paramHolder.elementAt(0, Reflection.getOrCreateKotlinClass(DepositSweeperPrefRequest.class));
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // Each repository line resolves SessionManager again and asks SdkUtils.getScopeFromState
        // for its scope, so both repositories come from whatever scope that state yields at the
        // time of the call.
        CurrencyRepository currencyRepository = (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null);
        DepositGroupRepository depositGroupRepository = (DepositGroupRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(DepositGroupRepository.class), null, null);
        // The ImageLoader comes from scope under ModuleQualifiers.defaultKey (the image loader's key). The two
        // repositories above come from the scope SdkUtils.getScope returns.
        ImageLoader imageLoader = (ImageLoader) scope.get(Reflection.getOrCreateKotlinClass(ImageLoader.class), ModuleQualifiers.defaultKey, null);
        Logger4 logger4 = (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null);
        // Six arguments and no Clock; the request goes second, right after the Application.
        return new DepositSweeperPreferencesViewModel(application, depositSweeperPrefRequest, currencyRepository, depositGroupRepository, imageLoader, logger4);
    }
}
