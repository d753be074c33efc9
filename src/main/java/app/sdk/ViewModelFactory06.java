package app.sdk;

import android.app.Application;

/**
 * Builds an OrderPadConfirmationViewModel around an ApiErrorResult supplied by the caller.
 */
public final class ViewModelFactory06 extends Lambda implements Function2 {
    public static final ViewModelFactory06 INSTANCE = new ViewModelFactory06(2);

    public ViewModelFactory06(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        DependencyScope viewModel = (DependencyScope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // The failure must be the first call-time parameter. It is passed on unchanged as the
        // fourth constructor argument.
        ApiErrorResult apiFailure = (ApiErrorResult) it.elementAt(0, Reflection.factory.getOrCreateKotlinClass(ApiErrorResult.class));
        Application application = (Application) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null);
        Logger logger = (Logger) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger.class), null);
        // ImageLoader uses this derived scope. Storage, ApiService and Cloud each fetch
        // SessionManager and derive the scope again, in argument order.
        DependencyScope it2 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null));
        ImageLoader imageLoader = (ImageLoader) it2.get(null, Reflection.factory.getOrCreateKotlinClass(ImageLoader.class), null);
        return new OrderPadConfirmationViewModel(application, logger, imageLoader, apiFailure, (Storage) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(Storage.class), null), (ApiService) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(ApiService.class), null), (Cloud) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(Cloud.class), null));
    }
}
