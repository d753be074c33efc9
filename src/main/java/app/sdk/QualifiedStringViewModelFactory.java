package app.sdk;

import android.app.Application;

public final class QualifiedStringViewModelFactory extends Lambda implements Function2 {
    public static final QualifiedStringViewModelFactory INSTANCE = new QualifiedStringViewModelFactory(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DependencyScope dependencyScope = (DependencyScope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.f(dependencyScope, "$this$viewModel");
        Intrinsics.f(parametersHolder, "it");
        ReflectionFactory reflectionFactory = Reflection.a;
        Application application = (Application) dependencyScope.get(null, reflectionFactory.b(Application.class), null);
        ProfileSource profileSource = (ProfileSource) dependencyScope.get(null, reflectionFactory.b(ProfileSource.class), null);
        // This SessionManager is passed to the view model. Each session-scoped lookup below
        // fetches SessionManager again instead of reusing this local.
        SessionManager sessionManager = (SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null);
        // ImageLoader through FeatureFlagManager all resolve from the session scope without a
        // qualifier.
        ImageLoader imageLoader = (ImageLoader) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(ImageLoader.class), null);
        ReferralGateway referralGateway = (ReferralGateway) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(ReferralGateway.class), null);
        SettingsStore settingsStore = (SettingsStore) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(SettingsStore.class), null);
        AccountCache accountCache = (AccountCache) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(AccountCache.class), null);
        FeatureFlagManager featureFlagManager = (FeatureFlagManager) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(FeatureFlagManager.class), null);
        // A bare String is too general to bind alone, so Qualifiers.regionKey selects the region
        // value. Without the qualifier the lookup asks for a different key.
        String region = (String) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(String.class), Qualifiers.regionKey);
        Logger2 logger = (Logger2) dependencyScope.get(null, reflectionFactory.b(Logger2.class), null);
        // Arguments follow the constructor order, not the lookup order: imageLoader and
        // referralGateway are passed before sessionManager.
        return new ProfileTabViewModel(application, profileSource, imageLoader, referralGateway, sessionManager, settingsStore, accountCache, featureFlagManager, region, logger);
    }

    public QualifiedStringViewModelFactory(int arity) {
        super(arity);
    }
}
