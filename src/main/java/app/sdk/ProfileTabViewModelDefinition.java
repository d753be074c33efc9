package app.sdk;
import coil.ImageLoader;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ProfileTabViewModelDefinition extends Lambda implements Function2 {
    public static final ProfileTabViewModelDefinition INSTANCE = new ProfileTabViewModelDefinition(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope dependencyScope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(dependencyScope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        Application application = (Application) dependencyScope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        ProfileSource profileSource = (ProfileSource) dependencyScope.get(Reflection.getOrCreateKotlinClass(ProfileSource.class), null, null);
        // This SessionManager is passed to the view model. Each session-scoped lookup below
        // fetches SessionManager again instead of reusing this local.
        SessionManager sessionManager = (SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null);
        // ImageLoader through FeatureFlagManager all resolve from the session scope without a
        // qualifier.
        ImageLoader imageLoader = (ImageLoader) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null);
        ReferralGateway referralGateway = (ReferralGateway) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ReferralGateway.class), null, null);
        UserRepository2 settingsStore = (UserRepository2) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository2.class), null, null);
        AccountCache accountCache = (AccountCache) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AccountCache.class), null, null);
        FlagStore featureFlagManager = (FlagStore) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null);
        // A bare String is too general to bind alone, so Qualifiers.regionKey selects the region
        // value. Without the qualifier the lookup asks for a different key.
        String region = (String) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(String.class), Qualifiers.regionKey, null);
        Logger2 logger = (Logger2) dependencyScope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null);
        // Arguments follow the constructor order, not the lookup order: imageLoader and
        // referralGateway are passed before sessionManager.
        return new ProfileTabViewModel(application, profileSource, imageLoader, referralGateway, sessionManager, settingsStore, accountCache, featureFlagManager, region, logger);
    }

    public ProfileTabViewModelDefinition(int arity) {
        super(arity);
    }
}
