package app.sdk;

import android.app.Application;

public final class ViewModelFactoryZ1 extends Lambda implements Function2 {
    public static final ViewModelFactoryZ1 INSTANCE = new ViewModelFactoryZ1(2);

    public ViewModelFactoryZ1(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope2 viewModel = (Scope2) obj;
        ParamHolder params = (ParamHolder) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Holder positions 0, 1 and 2 are read inline in that order before Application is
        // resolved, and Application goes last. Position 1 is unboxed to int, so a null there
        // throws NullPointerException.
        return new DepositSweeperSetupCoordinator((DepositSweeperPrefRequest) params.get(0, Reflection.factory.getOrCreateKotlinClass(DepositSweeperPrefRequest.class)), ((Number) params.get(1, Reflection.factory.getOrCreateKotlinClass(Integer.class))).intValue(), (String) params.get(2, Reflection.factory.getOrCreateKotlinClass(String.class)), (Application) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null));
    }
}
