package app.sdk;

import android.app.Application;

/**
 * Builds an EditGoalSummaryViewModel for the jar identified by the first call-time parameter.
 */
public final class ViewModelFactory03 extends Lambda implements Function2 {
    public static final ViewModelFactory03 INSTANCE = new ViewModelFactory03(2);

    public ViewModelFactory03(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        DependencyScope viewModel = (DependencyScope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        // The caller must pass an EditingJarId first, because the position is fixed. It is passed
        // second, after Application.
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        EditingJarId it2 = (EditingJarId) it.elementAt(0, Reflection.factory.getOrCreateKotlinClass(EditingJarId.class));
        Application application = (Application) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null);
        // JarsRepository is session-bound, so it comes from the scope derived from SessionManager.
        DependencyScope it3 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null));
        return new EditGoalSummaryViewModel(application, it2, (JarsRepository) it3.get(null, Reflection.factory.getOrCreateKotlinClass(JarsRepository.class), null), (Logger) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger.class), null));
    }
}
