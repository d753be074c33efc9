/*
 * Creates a PnplOverviewViewModel for a Koin viewModel definition with no call-site values.
 * Application and Logger4 are resolved from the receiving scope. The six other constructor
 * arguments each come from the scope SdkUtils.getScopeFromState returns, which is looked up afresh
 * from a newly resolved SessionManager for each argument.
 */
package app.sdk;

import app.sdk.PnplRepository;
import android.app.Application;
import android.content.SharedPreferences;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PnplOverviewViewModelDefinition extends Lambda implements Function2 {
    /**
     * The shared instance registered with the module; the 2 passed up records arity for Kotlin's
     * Lambda base.
     */
    public static final PnplOverviewViewModelDefinition INSTANCE = new PnplOverviewViewModelDefinition(2);

    public PnplOverviewViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) argument;
        // Failing these checks throws before any dependency is resolved.
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        // The PnplRepository type is resolved twice, filling both the pnplRepository and
        // repaymentRepository constructor slots. SharedPreferences too comes from the
        // session-derived scope rather than the receiving one. Arguments are positional, so their
        // order must follow the constructor.
        return new PnplOverviewViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AccountsRepository.class), null, null), (PnplRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(PnplRepository.class), null, null), (SettingsRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null), (PnplRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(PnplRepository.class), null, null), (FlagStore) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null), (SharedPreferences) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (Logger4) viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
