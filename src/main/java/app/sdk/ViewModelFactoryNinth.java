package app.sdk;

import android.app.Application;

/**
 * Builds KycAnnualIncomeViewModel. Callers must pass the id String as parameter 0.
 */
public final class ViewModelFactoryNinth extends Lambda implements Function2 {

    static public final ViewModelFactoryNinth INSTANCE = new ViewModelFactoryNinth(2);

    public ViewModelFactoryNinth(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        ReflectionFactory factory = Reflection.factory;
        String id = (String) parametersHolder.get(0, factory.getOrCreateKotlinClass(String.class));
        // DynamicRegionLookup receives the receiver scope and HttpClientFactory.dynamicRegionKey
        // rather than a resolved String. SessionManager and ConfigProvider come from the receiver
        // scope. RequestFactory, FlagStore and the com.launchdarkly.sdk.android.LDClient instance come
        // from the session scope.
        return new KycAnnualIncomeViewModel((Application) viewModel.get(null, factory.getOrCreateKotlinClass(Application.class), null), (RequestFactory) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(RequestFactory.class), null), new DynamicRegionLookup(viewModel, HttpClientFactory.dynamicRegionKey), (SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null), id, (FlagStore) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(FlagStore.class), null), (com.launchdarkly.sdk.android.LDClient) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(com.launchdarkly.sdk.android.LDClient.class), null), (ConfigProvider) viewModel.get(null, factory.getOrCreateKotlinClass(ConfigProvider.class), null), (Logger) viewModel.get(null, factory.getOrCreateKotlinClass(Logger.class), null));
    }
}
