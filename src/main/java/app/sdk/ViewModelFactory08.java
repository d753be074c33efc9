package app.sdk;

import android.app.Application;

/**
 * Builds a PnplEditNameViewModel from a String supplied at call time.
 */
public final class ViewModelFactory08 extends Lambda implements Function2 {
    public static final ViewModelFactory08 INSTANCE = new ViewModelFactory08(2);

    public ViewModelFactory08(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        DependencyScope viewModel = (DependencyScope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // The String must be the first call-time parameter. It is passed third, after Permissions.
        String argument = (String) it.elementAt(0, Reflection.factory.getOrCreateKotlinClass(String.class));
        Application application = (Application) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null);
        // Permissions is session-bound, so it comes from the scope derived from SessionManager.
        DependencyScope it2 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null));
        Permissions permissions = (Permissions) it2.get(null, Reflection.factory.getOrCreateKotlinClass(Permissions.class), null);
        return new PnplEditNameViewModel(application, permissions, argument, (Logger) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger.class), null));
    }
}
