package app.sdk;

import android.app.Application;

public final class StringParamScopedViewModelDefinition extends Lambda implements Function2 {
    public static final StringParamScopedViewModelDefinition INSTANCE = new StringParamScopedViewModelDefinition(2);

    public StringParamScopedViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((Scope) obj, (ParametersHolder) obj2);
    }

    /**
     * One String at index 0, passed fourth, after CardSessionApi. CardSessionApi and
     * RemoteRepository are looked up inline, so they resolve after ImageLoader and in argument
     * order. Logger4 comes last, from the outer scope.
     */
    public final BillsAccountManagementScopedViewModel invoke(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        String str = (String) params.elementAt(0, Reflection.factory.b(String.class));
        Application application = (Application) scope.b(null, Reflection.factory.b(Application.class), null);
        ImageLoader imageLoader = (ImageLoader) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(ImageLoader.class), null);
        return new BillsAccountManagementScopedViewModel(application, imageLoader, (CardSessionApi) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(CardSessionApi.class), null), str, (RemoteRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(RemoteRepository.class), null), (Logger4) scope.b(null, Reflection.factory.b(Logger4.class), null));
    }
}
