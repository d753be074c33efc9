package app.sdk;

import android.app.Application;

/**
 * Builds BillsViewModel with one boolean supplied by the caller.
 */
public final class ViewModelFactoryR extends Lambda implements Function2 {
    public static final ViewModelFactoryR INSTANCE = new ViewModelFactoryR(2);

    public ViewModelFactoryR(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParamHolder it = (ParamHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // Position 0 is read as a Boolean and unboxed. A null there throws NullPointerException at
        // this line.
        boolean flag = ((Boolean) it.get(0, Reflection.factory.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        // The flag goes fourth, after the two repositories from the session-derived scope.
        return new BillsViewModel((Application) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), (BillsRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(BillsRepository.class), null), (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(AccountsRepository.class), null), flag, (Logger4) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger4.class), null));
    }
}
