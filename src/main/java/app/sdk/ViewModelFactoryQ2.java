package app.sdk;

import android.app.Application;

/**
 * Builds PortfolioCitizenshipViewModel from Application, a String and Logger4.
 */
public final class ViewModelFactoryQ2 extends Lambda implements Function2 {
    public static final ViewModelFactoryQ2 INSTANCE = new ViewModelFactoryQ2(2);

    public ViewModelFactoryQ2(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParamHolder it = (ParamHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The second argument is looked up in the SessionManager-derived scope by the String type
        // alone. No name sets it apart from any other String there.
        return new PortfolioCitizenshipViewModel((Application) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), (String) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(String.class), null), (Logger4) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger4.class), null));
    }
}
