/*
 * Koin view-model factory for ProfileTabViewModel. Application, SavedStateHandle, SessionManager
 * and Logger2 come from the receiver scope. The SessionManager then yields a session scope through
 * SdkUtils.getScopeFromState, and that one scope supplies ImageLoader, UserRepository, FlagStore,
 * the region string and ReferralRepository. The parameters are only null-checked, and each call
 * builds a new view model.
 */
package app.sdk;
import coil.ImageLoader;

import android.app.Application;
import androidx.lifecycle.SavedStateHandle;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ProfileTabViewModelDefinition extends Lambda implements Function2 {
    /**
     * Shared instance; arity 2 matches invoke's two arguments.
     */
    public static final ProfileTabViewModelDefinition INSTANCE = new ProfileTabViewModelDefinition(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope dependencyScope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(dependencyScope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        Application application = (Application) dependencyScope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        SavedStateHandle savedStateHandle = (SavedStateHandle) dependencyScope.get(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null);
        SessionManager sessionManager = (SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null);
        // The session scope is fetched once and reused for all the session lookups below, so the
        // SessionManager must be resolved first.
        Scope sessionScope = SdkUtils.getScopeFromState(sessionManager);
        ImageLoader imageLoader = (ImageLoader) sessionScope.get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null);
        UserRepository userRepository = (UserRepository) sessionScope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null);
        FlagStore featureFlagManager = (FlagStore) sessionScope.get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null);
        // The region is a String found under the HttpClientFactory.regionKey qualifier, which
        // keeps it apart from any other String definition.
        String region = (String) sessionScope.get(Reflection.getOrCreateKotlinClass(String.class), HttpClientFactory.regionKey, null);
        Logger2 logger = (Logger2) dependencyScope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null);
        ReferralRepository referralRepository = (ReferralRepository) sessionScope.get(Reflection.getOrCreateKotlinClass(ReferralRepository.class), null, null);
        // Argument order must match the constructor: application, state, image loader, session,
        // user repository, flags, region, logger, referrals.
        return new ProfileTabViewModel(application, savedStateHandle, imageLoader, sessionManager, userRepository, featureFlagManager, region, logger, referralRepository);
    }

    public ProfileTabViewModelDefinition(int arity) {
        super(arity);
    }
}
