package app.sdk;

import android.app.Application;

/**
 * Builds a DepositSweeperViewModel and ignores call-time parameters.
 */
public final class ViewModelFactory04 extends Lambda implements Function2 {
    public static final ViewModelFactory04 INSTANCE = new ViewModelFactory04(2);

    public ViewModelFactory04(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        DependencyScope viewModel = (DependencyScope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        Application application = (Application) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null);
        Logger logger = (Logger) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger.class), null);
        // This ImageLoader comes from the receiver under Qualifiers.imageLoaderKey, not from the
        // session scope as in most factories here. Keep the qualifier when changing this lookup.
        ImageLoader imageLoader = (ImageLoader) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(ImageLoader.class), Qualifiers.imageLoaderKey);
        DependencyScope it2 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null));
        // The constructor order differs from the local order: logger goes last, after
        // DepositGroupRepository.
        return new DepositSweeperViewModel(application, imageLoader, (DepositGroupRepository) it2.get(null, Reflection.factory.getOrCreateKotlinClass(DepositGroupRepository.class), null), logger);
    }
}
