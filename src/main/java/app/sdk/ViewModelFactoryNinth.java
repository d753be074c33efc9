/*
 * Koin factory for KycAnnualIncomeViewModel, the widest of these definitions. invoke takes a
 * String id from the first caller parameter and builds the view model from nine arguments:
 * Application, RequestFactory, a DynamicRegionLookup, SessionManager, the id, FlagStore, the
 * LDClient instance, ConfigProvider and Logger. SessionManager is resolved four times: once for
 * each of the three session-scoped lookups and once more as its own argument.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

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
        // Position 0 must hold a String, so a caller that passes no parameters, or a non-String
        // first parameter, cannot build this view model. The id goes fifth to the constructor,
        // right after SessionManager.
        String id = (String) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        // DynamicRegionLookup receives the receiver scope and HttpClientFactory.dynamicRegionKey
        // rather than a resolved String. SessionManager and ConfigProvider come from the receiver
        // scope. RequestFactory, FlagStore and the com.launchdarkly.sdk.android.LDClient instance come
        // from the session scope.
        return new KycAnnualIncomeViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (RequestFactory) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(RequestFactory.class), null, null), new DynamicRegionLookup(viewModel, HttpClientFactory.dynamicRegionKey), (SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null), id, (FlagStore) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null), (com.launchdarkly.sdk.android.LDClient) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(com.launchdarkly.sdk.android.LDClient.class), null, null), (ConfigProvider) viewModel.get(Reflection.getOrCreateKotlinClass(ConfigProvider.class), null, null), (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
