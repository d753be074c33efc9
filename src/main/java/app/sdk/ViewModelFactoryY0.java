package app.sdk;

import android.app.Application;

public final class ViewModelFactoryY0 extends Lambda implements Function2 {
    public static final ViewModelFactoryY0 INSTANCE = new ViewModelFactoryY0(2);

    public ViewModelFactoryY0(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope2 viewModel = (Scope2) obj;
        ParamHolder params = (ParamHolder) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Position 0 is unboxed through Number.intValue(), so a null there throws
        // NullPointerException. Position 1 must be a JarId.
        int number = ((Number) params.get(0, Reflection.factory.getOrCreateKotlinClass(Integer.class))).intValue();
        JarId jarId = (JarId) params.get(1, Reflection.factory.getOrCreateKotlinClass(JarId.class));
        // No Logger4 is resolved here. The two holder values go last, after FlagStore.
        return new DisclosureViewModel((Application) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), (FlagStore) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(FlagStore.class), null), number, jarId);
    }
}
