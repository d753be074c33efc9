package app.sdk;

import android.app.Application;

/**
 * Builds EnterCurrentPasswordViewModel. It passes SessionManager itself as well as a
 * RequestFactory taken from the scope derived from it.
 */
public final class ViewModelFactoryQ0 extends Lambda implements Function2 {
    public static final ViewModelFactoryQ0 INSTANCE = new ViewModelFactoryQ0(2);

    public ViewModelFactoryQ0(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParamHolder it = (ParamHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // SessionManager is fetched twice from the receiver scope. It is fetched once as a
        // constructor argument and once to reach the scope that holds RequestFactory.
        return new EnterCurrentPasswordViewModel((Application) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), (SessionManager) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null), (RequestFactory) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(RequestFactory.class), null), (Logger4) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger4.class), null));
    }
}
