package app.sdk;

import android.app.Application;

public final class StringParamPreferencesViewModelDefinition extends Lambda implements Function2 {
    public static final StringParamPreferencesViewModelDefinition INSTANCE = new StringParamPreferencesViewModelDefinition(2);

    public StringParamPreferencesViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((Scope) obj, (ParametersHolder) obj2);
    }

    /**
     * One String at index 0. It is passed third to the constructor, between imageLoader and
     * insightsRepository.
     */
    public final InsightsReportViewModel invoke(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        String str = (String) params.elementAt(0, Reflection.factory.b(String.class));
        Application application = (Application) scope.b(null, Reflection.factory.b(Application.class), null);
        // Qualified outer-scope ImageLoader, as in PreferencesViewModelDefinition. Only
        // InsightsRepository needs the session-derived scope.
        ImageLoader imageLoader = (ImageLoader) scope.b(null, Reflection.factory.b(ImageLoader.class), HttpClientFactory.imageLoaderKey);
        InsightsRepository insightsRepository = (InsightsRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(InsightsRepository.class), null);
        return new InsightsReportViewModel(application, imageLoader, str, insightsRepository, (Logger4) scope.b(null, Reflection.factory.b(Logger4.class), null));
    }
}
