package app.sdk;

import android.app.Application;

/**
 * Builds PortfolioJarDocumentsViewModel for one account that the caller passes in.
 */
public final class ViewModelFactoryQ3 extends Lambda implements Function2 {
    public static final ViewModelFactoryQ3 INSTANCE = new ViewModelFactoryQ3(2);

    public ViewModelFactoryQ3(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParamHolder it = (ParamHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // Position 0 of the holder must carry the AccountId.
        AccountId accountId = (AccountId) it.get(0, Reflection.factory.getOrCreateKotlinClass(AccountId.class));
        // The AccountId is third in the constructor, after FlagStore from the session-derived
        // scope, even though it is read first.
        return new PortfolioJarDocumentsViewModel((Application) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), (FlagStore) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(FlagStore.class), null), accountId, (Logger4) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger4.class), null));
    }
}
