package app.sdk;

import android.app.Application;

/**
 * Builds a CreateJarEditImageLandingViewModel for the jar named by the first call-time parameter.
 */
public final class ViewModelFactory15 extends Lambda implements Function2 {
    public static final ViewModelFactory15 INSTANCE = new ViewModelFactory15(2);

    public ViewModelFactory15(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        DependencyScope viewModel = (DependencyScope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // Position 0 must hold an EditingJarId. It is passed second, after Application.
        EditingJarId editingJarId = (EditingJarId) it.elementAt(0, Reflection.factory.getOrCreateKotlinClass(EditingJarId.class));
        Application application = (Application) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null);
        // JarsRepository is session-bound. Logger comes from the receiver afterwards.
        DependencyScope it2 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null));
        JarsRepository jarsRepository = (JarsRepository) it2.get(null, Reflection.factory.getOrCreateKotlinClass(JarsRepository.class), null);
        Logger logger = (Logger) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger.class), null);
        return new CreateJarEditImageLandingViewModel(application, editingJarId, jarsRepository, logger);
    }
}
