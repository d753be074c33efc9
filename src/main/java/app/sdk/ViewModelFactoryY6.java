package app.sdk;

import android.app.Application;

public final class ViewModelFactoryY6 extends Lambda implements Function2 {
    public static final ViewModelFactoryY6 INSTANCE = new ViewModelFactoryY6(2);

    public ViewModelFactoryY6(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope2 viewModel = (Scope2) obj;
        ParamHolder params = (ParamHolder) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        String value = (String) params.get(0, Reflection.factory.getOrCreateKotlinClass(String.class));
        // Position 1 is unboxed from Boolean, so a null there throws NullPointerException.
        boolean flag = ((Boolean) params.get(1, Reflection.factory.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        // Only Application is resolved. No Logger4 or state scope is used.
        return new RepaymentPlanViewModel((Application) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), value, flag);
    }
}
