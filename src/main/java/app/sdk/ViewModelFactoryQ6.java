package app.sdk;

import android.app.Application;

/**
 * Builds ForgotPasswordViewModel from Application, RequestFactory and Logger4.
 */
public final class ViewModelFactoryQ6 extends Lambda implements Function2 {
    public static final ViewModelFactoryQ6 INSTANCE = new ViewModelFactoryQ6(2);

    public ViewModelFactoryQ6(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParamHolder it = (ParamHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Only RequestFactory goes through the SessionManager-derived scope. Unlike the
        // current-password factory, SessionManager itself is not passed in.
        return new ForgotPasswordViewModel((Application) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), (RequestFactory) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(RequestFactory.class), null), (Logger4) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger4.class), null));
    }
}
