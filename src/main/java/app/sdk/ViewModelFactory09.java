package app.sdk;

import android.app.Application;

/**
 * Builds a MinoliaPaySuccessViewModel from a String supplied at call time.
 */
public final class ViewModelFactory09 extends Lambda implements Function2 {
    public static final ViewModelFactory09 INSTANCE = new ViewModelFactory09(2);

    public ViewModelFactory09(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        DependencyScope viewModel = (DependencyScope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // This is the first call-time parameter. It is passed third, after CardSessionApi, not
        // first.
        String str = (String) it.elementAt(0, Reflection.factory.getOrCreateKotlinClass(String.class));
        Application application = (Application) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null);
        // CardSessionApi comes from the session scope. Application and Logger come from the
        // receiver.
        DependencyScope it2 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null));
        CardSessionApi cardSessionApi = (CardSessionApi) it2.get(null, Reflection.factory.getOrCreateKotlinClass(CardSessionApi.class), null);
        return new MinoliaPaySuccessViewModel(application, cardSessionApi, str, (Logger) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger.class), null));
    }
}
