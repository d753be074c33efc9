package mdi.sdk;

import android.app.Application;

public final class IndexedViewModelFactory extends Lambda implements Function2 {
    public static final IndexedViewModelFactory INSTANCE = new IndexedViewModelFactory(2);

    public IndexedViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope2 viewModel = (Scope2) receiver;
        ParamHolder parametersHolder = (ParamHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        String str = (String) parametersHolder.get(0, Reflection.factory.b(String.class));
        // Position 1 is requested as Integer and unboxed through Number, so a null there throws
        // NullPointerException.
        int intValue = ((Number) parametersHolder.get(1, Reflection.factory.b(Integer.class))).intValue();
        // The String and int become the fourth and fifth arguments, after BiometricManager and
        // AppLockManager from the session scope.
        return new PinConfirmViewModel((Application) viewModel.get(null, Reflection.factory.b(Application.class), null), (BiometricManager) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(BiometricManager.class), null), (AppLockManager) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(AppLockManager.class), null), str, intValue, (Logger4) viewModel.get(null, Reflection.factory.b(Logger4.class), null));
    }
}
