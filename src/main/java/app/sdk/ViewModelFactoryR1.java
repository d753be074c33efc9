package app.sdk;

import android.app.Application;

/**
 * Builds TutorialViewModel from two booleans supplied by the caller.
 */
public final class ViewModelFactoryR1 extends Lambda implements Function2 {
    public static final ViewModelFactoryR1 INSTANCE = new ViewModelFactoryR1(2);

    public ViewModelFactoryR1(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParamHolder it = (ParamHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // Both flags are positional: index 0 becomes firstFlag and index 1 becomes secondFlag.
        // Swapping them at the call site still type-checks. A null at either index throws on
        // unboxing.
        boolean firstFlag = ((Boolean) it.get(0, Reflection.factory.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        boolean secondFlag = ((Boolean) it.get(1, Reflection.factory.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        return new TutorialViewModel((Application) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), firstFlag, secondFlag, (FlagStore) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(FlagStore.class), null), (Logger4) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger4.class), null));
    }
}
