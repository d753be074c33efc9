package app.sdk;

import android.app.Application;

public final class ViewModelFactoryZ3 extends Lambda implements Function2 {
    public static final ViewModelFactoryZ3 INSTANCE = new ViewModelFactoryZ3(2);

    public ViewModelFactoryZ3(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope2 viewModel = (Scope2) obj;
        ParamHolder params = (ParamHolder) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Position 0 must be an OrderPadRequest; any other type fails the cast.
        OrderPadRequest request = (OrderPadRequest) params.get(0, Reflection.factory.getOrCreateKotlinClass(OrderPadRequest.class));
        // The request goes sixth, between CurrencyRepository and Logger4. ImageLoader,
        // AccountsRepository, ApiService and CurrencyRepository each come from the
        // SessionManager's state scope with a separate SessionManager lookup. Arguments resolve
        // left to right, so Application comes first.
        return new OrderPadViewModel((Application) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(ImageLoader.class), null), (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(AccountsRepository.class), null), (ApiService) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(ApiService.class), null), (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(CurrencyRepository.class), null), request, (Logger4) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Logger4.class), null));
    }
}
