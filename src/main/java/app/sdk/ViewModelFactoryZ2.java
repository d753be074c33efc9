package app.sdk;

import android.app.Application;

public final class ViewModelFactoryZ2 extends Lambda implements Function2 {
    public static final ViewModelFactoryZ2 INSTANCE = new ViewModelFactoryZ2(2);

    public ViewModelFactoryZ2(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope2 viewModel = (Scope2) obj;
        ParamHolder params = (ParamHolder) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Position 0 is unboxed from Boolean, so a null there throws NullPointerException.
        boolean flag = ((Boolean) params.get(0, Reflection.factory.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        // The flag goes second. UserRepository2 comes from the SessionManager's state scope.
        return new RegulatoryLandingViewModel((Application) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), flag, (UserRepository2) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(UserRepository2.class), null), (Logger4) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Logger4.class), null));
    }
}
