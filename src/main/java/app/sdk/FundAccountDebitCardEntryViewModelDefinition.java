/*
 * Builds the debit-card entry step's view model for the dependency container in one constructor
 * call. Application and Logger come from the receiving scope. ApprovedSignUp, the currency and
 * settings repositories and the payment initializer come from the scope that SessionScopes.scopeOf
 * gives for SessionManager, looked up once per argument. No call-site values are used.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class FundAccountDebitCardEntryViewModelDefinition extends Lambda implements Function2 {
    /**
     * One shared instance; arity 2 covers the scope plus the parameters holder.
     */
    public static final FundAccountDebitCardEntryViewModelDefinition INSTANCE = new FundAccountDebitCardEntryViewModelDefinition(2);

    public FundAccountDebitCardEntryViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope scope = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Java evaluates the arguments left to right, so Application is resolved first and Logger
        // last; any failing lookup throws before the view model is constructed.
        return new FundAccountDebitCardEntryViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ApprovedSignUp) SessionScopes.scopeOf((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ApprovedSignUp.class), null, null), (CurrencyRepository) SessionScopes.scopeOf((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null), (PaymentInitializer) SessionScopes.scopeOf((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(PaymentInitializer.class), null, null), (SettingsRepository) SessionScopes.scopeOf((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null), (Logger) scope.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
