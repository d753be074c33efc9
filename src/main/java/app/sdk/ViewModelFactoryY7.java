package app.sdk;

import android.app.Application;

public final class ViewModelFactoryY7 extends Lambda implements Function2 {
    public static final ViewModelFactoryY7 INSTANCE = new ViewModelFactoryY7(2);

    public ViewModelFactoryY7(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope2 viewModel = (Scope2) obj;
        ParamHolder params = (ParamHolder) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        UiEvent event = (UiEvent) params.get(0, Reflection.factory.getOrCreateKotlinClass(UiEvent.class));
        // SessionManager is passed in directly and is also used to reach the state scope for
        // AppLockManager and BiometricManager. ServiceLazyInjector wraps the given scope, not the
        // state scope.
        return new AppLockChallengeViewModel((Application) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), event, (SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null), (AppLockManager) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(AppLockManager.class), null), (BiometricManager) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(BiometricManager.class), null), new ServiceLazyInjector(viewModel), (Logger4) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Logger4.class), null));
    }
}
