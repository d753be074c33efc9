package app.sdk;

import android.app.Application;

/**
 * Builds a CacheViewModel and ignores call-time parameters.
 */
public final class ViewModelFactory22 extends Lambda implements Function2 {
    public static final ViewModelFactory22 INSTANCE = new ViewModelFactory22(2);

    public ViewModelFactory22(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        DependencyScope viewModel = (DependencyScope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        Application application = (Application) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null);
        // Cache is session-bound, so it comes from the scope derived from SessionManager. Logger
        // comes from the receiver.
        DependencyScope it2 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null));
        return new CacheViewModel(application, (Cache) it2.get(null, Reflection.factory.getOrCreateKotlinClass(Cache.class), null), (Logger) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger.class), null));
    }
}
