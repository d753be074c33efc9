package app.sdk;

import android.app.Application;

public final class PairViewModelFactory extends Lambda implements Function2 {
    public static final PairViewModelFactory INSTANCE = new PairViewModelFactory(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DependencyScope dependencyScope = (DependencyScope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.f(dependencyScope, "$this$viewModel");
        Intrinsics.f(parametersHolder, "it");
        ReflectionFactory reflectionFactory = Reflection.a;
        Application application = (Application) dependencyScope.get(null, reflectionFactory.b(Application.class), null);
        SettingsStore settingsStore = (SettingsStore) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(SettingsStore.class), null);
        Logger2 logger = (Logger2) dependencyScope.get(null, reflectionFactory.b(Logger2.class), null);
        // logger is passed before settingsStore although it is resolved after it. Keep this
        // pairing in step with the AccountSettingsViewModel signature.
        return new AccountSettingsViewModel(application, logger, settingsStore);
    }

    public PairViewModelFactory(int arity) {
        super(arity);
    }
}
