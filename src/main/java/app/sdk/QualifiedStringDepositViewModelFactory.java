package app.sdk;

import android.app.Application;

public final class QualifiedStringDepositViewModelFactory extends Lambda implements Function2 {
    public static final QualifiedStringDepositViewModelFactory INSTANCE = new QualifiedStringDepositViewModelFactory(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DependencyScope dependencyScope = (DependencyScope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.f(dependencyScope, "$this$viewModel");
        Intrinsics.f(parametersHolder, "it");
        ReflectionFactory reflectionFactory = Reflection.a;
        Application application = (Application) dependencyScope.get(null, reflectionFactory.b(Application.class), null);
        ImageLoader imageLoader = (ImageLoader) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(ImageLoader.class), null);
        DepositGroupRepository depositGroupRepository = (DepositGroupRepository) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(DepositGroupRepository.class), null);
        // Each of these four lookups fetches SessionManager again to reach the session scope.
        FeatureFlagManager featureFlagManager = (FeatureFlagManager) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(FeatureFlagManager.class), null);
        // Qualifiers.regionKey picks the region String. Without it the lookup asks for an
        // unqualified String binding.
        String region = (String) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(String.class), Qualifiers.regionKey);
        Logger2 logger = (Logger2) dependencyScope.get(null, reflectionFactory.b(Logger2.class), null);
        // region is passed before featureFlagManager, the reverse of the lookup order, to match
        // the AutopilotConfirmationViewModel constructor.
        return new AutopilotConfirmationViewModel(application, imageLoader, depositGroupRepository, region, featureFlagManager, logger);
    }

    public QualifiedStringDepositViewModelFactory(int arity) {
        super(arity);
    }
}
