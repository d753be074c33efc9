package app.sdk;

import android.app.Application;

/**
 * Builds a DepositDetectedViewModel around a String supplied at call time.
 */
public final class ViewModelFactory16 extends Lambda implements Function2 {
    public static final ViewModelFactory16 INSTANCE = new ViewModelFactory16(2);

    public ViewModelFactory16(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        DependencyScope viewModel = (DependencyScope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        String str = (String) it.elementAt(0, Reflection.factory.getOrCreateKotlinClass(String.class));
        Application application = (Application) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null);
        Logger logger = (Logger) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger.class), null);
        // This ImageLoader comes from the receiver under Qualifiers.imageLoaderKey rather than
        // from the session scope. Keep the qualifier when changing this lookup.
        ImageLoader imageLoader = (ImageLoader) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(ImageLoader.class), Qualifiers.imageLoaderKey);
        DependencyScope it2 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null));
        DepositGroupRepository depositGroupRepository = (DepositGroupRepository) it2.get(null, Reflection.factory.getOrCreateKotlinClass(DepositGroupRepository.class), null);
        // The String goes fourth, after ImageLoader. DepositGroupRepository goes last.
        return new DepositDetectedViewModel(application, logger, imageLoader, str, depositGroupRepository);
    }
}
