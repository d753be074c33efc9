package app.sdk;

import android.app.Application;

public final class ViewModelFactoryY5 extends Lambda implements Function2 {
    public static final ViewModelFactoryY5 INSTANCE = new ViewModelFactoryY5(2);

    public ViewModelFactoryY5(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope2 viewModel = (Scope2) obj;
        ParamHolder params = (ParamHolder) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        // No Logger4 is passed. All four non-Application dependencies come from the
        // SessionManager's state scope, and SessionManager is resolved again for each. The holder
        // is null-checked but not read.
        return new InstrumentSelectionViewModel((Application) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), (DepositGroupRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(DepositGroupRepository.class), null), (ItemRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(ItemRepository.class), null), (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(AccountsRepository.class), null), (BillsSource) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(BillsSource.class), null));
    }
}
