package app.sdk;

import android.app.Application;

public final class JarIdParamViewModelDefinition extends Lambda implements Function2 {
    public static final JarIdParamViewModelDefinition INSTANCE = new JarIdParamViewModelDefinition(2);

    public JarIdParamViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((Scope) obj, (ParametersHolder) obj2);
    }

    public final JarManagementViewModel invoke(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Index 0 must hold a JarId, passed second to the constructor.
        JarId jarId = (JarId) params.elementAt(0, Reflection.factory.b(JarId.class));
        Application application = (Application) scope.b(null, Reflection.factory.b(Application.class), null);
        JarsRepository jarsRepository = (JarsRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(JarsRepository.class), null);
        ItemSource itemSource = (ItemSource) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(ItemSource.class), null);
        // Region qualifier as in the jar overview definition; the resulting String is passed
        // sixth. FlagStore is looked up inline, so it resolves after this String even though the
        // constructor takes it earlier.
        rfa qualifier = HttpClientFactory.regionKey;
        String str = (String) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(String.class), qualifier);
        return new JarManagementViewModel(application, jarId, jarsRepository, itemSource, (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(FlagStore.class), null), str, (Logger4) scope.b(null, Reflection.factory.b(Logger4.class), null));
    }
}
