package app.sdk;

import android.app.Application;

/**
 * Builds a BillTransactionDetailsViewModel for a String supplied at call time.
 */
public final class ViewModelFactory14 extends Lambda implements Function2 {
    public static final ViewModelFactory14 INSTANCE = new ViewModelFactory14(2);

    public ViewModelFactory14(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        DependencyScope viewModel = (DependencyScope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // This is the first call-time parameter. It is passed third, between ImageLoader and
        // BillsRepository.
        String str = (String) it.elementAt(0, Reflection.factory.getOrCreateKotlinClass(String.class));
        Application application = (Application) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null);
        // ImageLoader and BillsRepository come from separately derived session scopes, it2 and
        // it3. Application and Logger come from the receiver.
        DependencyScope it2 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null));
        ImageLoader imageLoader = (ImageLoader) it2.get(null, Reflection.factory.getOrCreateKotlinClass(ImageLoader.class), null);
        DependencyScope it3 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null));
        BillsRepository billsRepository = (BillsRepository) it3.get(null, Reflection.factory.getOrCreateKotlinClass(BillsRepository.class), null);
        return new BillTransactionDetailsViewModel(application, imageLoader, str, billsRepository, (Logger) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger.class), null));
    }
}
