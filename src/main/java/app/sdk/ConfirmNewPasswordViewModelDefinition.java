package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds ConfirmNewPasswordViewModel from the Password in slot 0.
 */
public final class ConfirmNewPasswordViewModelDefinition extends Lambda implements Function2 {
    public static final ConfirmNewPasswordViewModelDefinition INSTANCE = new ConfirmNewPasswordViewModelDefinition(2);

    public ConfirmNewPasswordViewModelDefinition(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object o) {
        Scope $this$viewModel_u24lambda_u2d9 = (Scope) $this$viewModel;
        ParametersHolder dstr$password = (ParametersHolder) o;
        Intrinsics.checkNotNullParameter($this$viewModel_u24lambda_u2d9, "$this$viewModel");
        Intrinsics.checkNotNullParameter(dstr$password, "<name for destructuring parameter 0>");

        // The Password comes from the caller's parameters, while KycSsnViewModelDefinition looks
        // one up on the receiver. SettingsStore here comes from the SessionManager's scope.
        Password password = (Password) dstr$password.elementAt(0, Reflection.getOrCreateKotlinClass(Password.class));
        return new app.sdk.ConfirmNewPasswordViewModel((android.app.Application) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(android.app.Application.class), null, null), (app.sdk.UserRepository2) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.UserRepository2.class), null, null), password, (app.sdk.Logger) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.Logger.class), null, null));
    }
}
