/*
 * Koin viewModel factory for AutopilotConfirmationViewModel. invoke only null-checks its
 * parameters and takes Application and Logger2 from the receiver scope. ImageLoader,
 * DepositGroupRepository, FlagStore and a region String come from the scope that
 * SdkUtils.getScopeFromState returns for the SessionManager, with SessionManager resolved anew for
 * each.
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

public final class AutopilotConfirmationViewModelDefinition extends Lambda implements Function2 {
    /**
     * Shared instance; arity 2 matches invoke's receiver and parameters.
     */
    public static final AutopilotConfirmationViewModelDefinition INSTANCE = new AutopilotConfirmationViewModelDefinition(2);

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope dependencyScope = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(dependencyScope, "$this$viewModel");
        // Throws if either argument is null; the holder is not otherwise used.
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        Application application = (Application) dependencyScope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // Session-bound lookups follow one pattern: SessionManager from the receiver scope, then
        // the type from its derived scope, with no qualifier.
        ImageLoader imageLoader = (ImageLoader) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null);
        DepositGroupRepository depositGroupRepository = (DepositGroupRepository) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(DepositGroupRepository.class), null, null);
        FlagStore featureFlagManager = (FlagStore) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null);
        // HttpClientFactory.regionKey picks the region String. Without it the lookup asks for an
        // unqualified String binding.
        String region = (String) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(String.class), HttpClientFactory.regionKey, null);
        Logger2 logger = (Logger2) dependencyScope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null);
        // Positional order differs from resolution order: region is passed before
        // featureFlagManager, though it is resolved after it.
        return new AutopilotConfirmationViewModel(application, imageLoader, depositGroupRepository, region, featureFlagManager, logger);
    }

    /**
     * The constructor's place after invoke has no effect; INSTANCE passes the arity 2.
     */
    public AutopilotConfirmationViewModelDefinition(int arity) {
        super(arity);
    }
}
