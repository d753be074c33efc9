/*
 * Koin calls the shared instance with the scope as receiver and the call's parameters, and each
 * call returns a new view model; the user repository resolves on the scope tied to the
 * SessionManager, everything else on the receiver.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds KycMobileNumberViewModel from one Boolean parameter and dependencies looked up on the Scope
 * receiver. INSTANCE is shared, so nothing here keeps per-call state.
 */
public final class KycMobileNumberViewModelDefinition extends Lambda implements Function2 {
    public static final KycMobileNumberViewModelDefinition INSTANCE = new KycMobileNumberViewModelDefinition(2);

    public KycMobileNumberViewModelDefinition(final int arity) {
        super(arity);
    }

    /**
     * Both arguments arrive untyped: a receiver that is not a Scope, or parameters that are not a
     * ParametersHolder, fail the casts with ClassCastException, and null ones fail the checks
     * below with NullPointerException.
     */
    @Override
    public final Object invoke(Object receiver, Object o) {
        Scope scope = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) o;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");

        // Slot 0 of the ParametersHolder must hold a Boolean. A null there fails on unboxing with
        // NullPointerException.
        boolean value = ((Boolean) params.elementAt(0, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        android.app.Application application = (android.app.Application) scope.get(Reflection.getOrCreateKotlinClass(android.app.Application.class), null, null);
        app.sdk.SessionManager sessionManager = (app.sdk.SessionManager) scope.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null);
        // The user repository is looked up in the scope that SdkUtils.getScopeFromState derives
        // from the SessionManager, not on the receiver scope.
        app.sdk.UserRepository2 settingsStore = (app.sdk.UserRepository2) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) scope.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.UserRepository2.class), null, null);
        app.sdk.ConfigProvider configProvider = (app.sdk.ConfigProvider) scope.get(Reflection.getOrCreateKotlinClass(app.sdk.ConfigProvider.class), null, null);
        app.sdk.Logger logger = (app.sdk.Logger) scope.get(Reflection.getOrCreateKotlinClass(app.sdk.Logger.class), null, null);
        // The Boolean becomes isKyc: true picks the KYC title and screen name, false the
        // change-number ones.
        return new app.sdk.KycMobileNumberViewModel(application, configProvider, logger, sessionManager, settingsStore, value);
    }
}
