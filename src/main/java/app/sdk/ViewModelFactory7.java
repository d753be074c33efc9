package app.sdk;

import android.app.Application;

public final class ViewModelFactory7 extends Lambda implements Function2 {
    public static final ViewModelFactory7 INSTANCE = new ViewModelFactory7(2);

    public ViewModelFactory7(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope2 viewModel = (Scope2) obj;
        ParamHolder params = (ParamHolder) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Position 0 must hold a String, or the cast throws ClassCastException.
        String value = (String) params.get(0, Reflection.factory.getOrCreateKotlinClass(String.class));
        // The holder's String goes fourth, between CardSessionApi and RemoteRepository, matching
        // the PayRepaymentViewModel constructor order. The three repositories and services come
        // from the SessionManager's state scope.
        return new PayRepaymentViewModel((Application) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(ImageLoader.class), null), (CardSessionApi) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(CardSessionApi.class), null), value, (RemoteRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(RemoteRepository.class), null), (Logger4) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Logger4.class), null));
    }
}
