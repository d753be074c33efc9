package app.sdk;

import android.app.Application;

public final class ViewModelFactoryYA extends Lambda implements Function2 {
    public static final ViewModelFactoryYA INSTANCE = new ViewModelFactoryYA(2);

    public ViewModelFactoryYA(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope2 viewModel = (Scope2) obj;
        ParamHolder params = (ParamHolder) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Position 0 is unboxed to int, so a null there throws NullPointerException.
        int number = ((Number) params.get(0, Reflection.factory.getOrCreateKotlinClass(Integer.class))).intValue();
        // SessionManager is passed directly. No state-scope dependency or Logger4 is used.
        return new CreateAppLockCoordinator((Application) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), number, (SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null));
    }
}
