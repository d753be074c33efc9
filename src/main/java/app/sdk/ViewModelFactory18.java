package app.sdk;

import android.app.Application;

import j$.time.Clock;

/**
 * Builds an InvestmentViewModel. The caller's Boolean becomes takeBackArrow.
 */
public final class ViewModelFactory18 extends Lambda implements Function2 {
    public static final ViewModelFactory18 INSTANCE = new ViewModelFactory18(2);

    public ViewModelFactory18(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        DependencyScope viewModel = (DependencyScope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // Position 0 must hold a non-null Boolean, because a null fails when unboxed.
        boolean takeBackArrow = (Boolean) it.elementAt(0, Reflection.factory.getOrCreateKotlinClass(Boolean.class));
        Application application = (Application) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null);
        // Each of the four session services below fetches SessionManager and derives its scope
        // anew, in the order written.
        ApiService apiService = (ApiService) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(ApiService.class), null);
        SpendingStore spendingStore = (SpendingStore) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(SpendingStore.class), null);
        Cloud cloud = (Cloud) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(Cloud.class), null);
        ImageLoader imageLoader = (ImageLoader) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(ImageLoader.class), null);
        // Clock, the j$.time type, and Logger both come from the receiver. The flag is passed
        // sixth, after ImageLoader and before Clock.
        return new InvestmentViewModel(application, apiService, spendingStore, cloud, imageLoader, takeBackArrow, (Clock) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Clock.class), null), (Logger) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger.class), null));
    }
}
