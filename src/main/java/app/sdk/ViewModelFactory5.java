package app.sdk;

import android.app.Application;

/**
 * Singleton factory for AutopilotHubViewModel; both arguments must be non-null.
 */
public final class ViewModelFactory5 extends Lambda implements Function2 {
    public static final ViewModelFactory5 INSTANCE = new ViewModelFactory5(2);

    public ViewModelFactory5(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope2 viewModel = (Scope2) obj;
        ParamHolder params = (ParamHolder) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        // Java evaluates arguments left to right, so Application is resolved first and Logger4
        // last. ImageLoader, DepositGroupRepository and PreferenceStore come from the
        // SessionManager's state scope, each with its own SessionManager lookup.
        return new AutopilotHubViewModel((Application) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(ImageLoader.class), null), (DepositGroupRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(DepositGroupRepository.class), null), (PreferenceStore) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(PreferenceStore.class), null), (Logger4) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Logger4.class), null));
    }
}
