/*
 * Koin view-model definition for FlaggedLoggedViewModel that takes one Boolean from the caller's
 * parameters and five dependencies from scopes. Application, SessionManager, ConfigProvider and
 * Logger come from the receiver Scope, and UserRepository2 comes from the scope that
 * SdkUtils.getScopeFromState returns for a SessionManager. The flag is passed last to the
 * constructor.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class FlaggedLoggedViewModelFactory extends Lambda implements Function2 {
    public static final FlaggedLoggedViewModelFactory INSTANCE = new FlaggedLoggedViewModelFactory(2);

    public FlaggedLoggedViewModelFactory(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object o) {
        Scope $this$viewModel_u24lambda_u2d9 = (Scope) $this$viewModel;
        ParametersHolder dstr$subTokenId = (ParametersHolder) o;
        Intrinsics.checkNotNullParameter($this$viewModel_u24lambda_u2d9, "$this$viewModel");
        Intrinsics.checkNotNullParameter(dstr$subTokenId, "<name for destructuring parameter 0>");

        // Position 0 must hold a Boolean. A missing value fails in elementAt, a value of another
        // type throws ClassCastException, and null throws NullPointerException on unboxing.
        boolean value = ((Boolean) dstr$subTokenId.elementAt(0, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        android.app.Application application = (android.app.Application) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(android.app.Application.class), null, null);
        app.sdk.SessionManager sessionManager = (app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null);
        // UserRepository2 comes from the scope returned for a SessionManager that is resolved
        // again on this line, not from the receiver itself.
        app.sdk.UserRepository2 settingsStore = (app.sdk.UserRepository2) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.UserRepository2.class), null, null);
        app.sdk.ConfigProvider configProvider = (app.sdk.ConfigProvider) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.ConfigProvider.class), null, null);
        app.sdk.Logger logger = (app.sdk.Logger) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.Logger.class), null, null);
        return new app.sdk.FlaggedLoggedViewModel(application, configProvider, logger, sessionManager, settingsStore, value);
    }
}
