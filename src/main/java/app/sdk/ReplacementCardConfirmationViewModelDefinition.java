/*
 * Koin view-model definition for ReplacementCardConfirmationViewModel that reads an Integer at
 * position 0 and a Boolean at position 1 from the caller's parameters. Application, SessionManager
 * and Logger come from the receiver Scope, while AccountsRepository and BillsRepository come from
 * the scope that SdkUtils.getScopeFromState returns for a SessionManager. In the constructor call
 * the two parameters sit between the repositories and the Logger.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds ReplacementCardConfirmationViewModel from an int and a boolean parameter plus looked-up dependencies.
 */
public final class ReplacementCardConfirmationViewModelDefinition extends Lambda implements Function2 {
    /**
     * Stateless shared instance; the arity of 2 matches Function2.
     */
    public static final ReplacementCardConfirmationViewModelDefinition INSTANCE = new ReplacementCardConfirmationViewModelDefinition(2);

    public ReplacementCardConfirmationViewModelDefinition(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object o) {
        Scope $this$viewModel_u24lambda_u2d9 = (Scope) $this$viewModel;
        ParametersHolder dstr$accountId = (ParametersHolder) o;
        Intrinsics.checkNotNullParameter($this$viewModel_u24lambda_u2d9, "$this$viewModel");
        Intrinsics.checkNotNullParameter(dstr$accountId, "<name for destructuring parameter 0>");

        // The value is read as a Number and narrowed with intValue. A value of another type throws
        // ClassCastException, and null throws NullPointerException.
        int intValue = ((Number) dstr$accountId.elementAt(0, Reflection.getOrCreateKotlinClass(Integer.class))).intValue();
        // Position 1 must hold a Boolean, so callers pass the int first and the boolean second.
        boolean billsCard = ((Boolean) dstr$accountId.elementAt(1, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        // SessionManager is both a constructor argument and, resolved again, the source of the
        // session scope for the two repositories.
        return new app.sdk.ReplacementCardConfirmationViewModel((android.app.Application) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(android.app.Application.class), null, null), (app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null), (app.sdk.AccountsRepository) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.AccountsRepository.class), null, null), (app.sdk.BillsRepository) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.BillsRepository.class), null, null), intValue, billsCard, (app.sdk.Logger) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.Logger.class), null, null));
    }
}
