/*
 * Builds a SpendingOverviewViewModel for Koin without reading any call-time values. Application,
 * Clock and Logger are resolved from the receiver scope. Every dependency from ImageLoader through
 * SharedPreferences comes from a scope that SdkUtils.getScopeFromState derives from the receiver's
 * SessionManager. All lookups use class-only keys with no qualifier and no parameters.
 */
package app.sdk;
import coil.ImageLoader;

import android.app.Application;
import android.content.SharedPreferences;

import java.time.Clock;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SpendingOverviewViewModelDefinition extends Lambda implements Function2 {
    /**
     * The class has no fields, so this single instance can serve every resolution.
     */
    public static final SpendingOverviewViewModelDefinition INSTANCE = new SpendingOverviewViewModelDefinition(2);

    /**
     * The arity of 2 matches the two arguments of invoke.
     */
    public SpendingOverviewViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        // Koin passes the resolving Scope as the first argument; any other receiver would fail
        // this cast with ClassCastException.
        Scope viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        // The holder is checked but never read, so callers supply no parameters.
        Intrinsics.checkNotNullParameter(it, "it");
        // Application is resolved before any session lookup, so a missing Application binding
        // fails before SessionManager is touched.
        Application application = (Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // The constructor takes 15 arguments. A lookup that throws stops evaluation, so the
        // arguments to its right are never resolved. For example, a failing CurrencyRepository
        // lookup means that Clock and Logger are never fetched.
        Scope it2 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
        // Only ImageLoader reuses it2. Each later argument fetches SessionManager and derives the
        // scope again, in argument order, because Java evaluates arguments left to right. Clock is
        // the java.time type, not Clock2.
        return new SpendingOverviewViewModel(application, (ImageLoader) it2.get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null), (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null), (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AccountsRepository.class), null, null), (TransactionRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(TransactionRepository.class), null, null), (SpendingTargetRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SpendingTargetRepository.class), null, null), (PnplRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(PnplRepository.class), null, null), (TutorialManager) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(TutorialManager.class), null, null), (FlagStore) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null), (SettingsRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null), (RewardsRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(RewardsRepository.class), null, null), (BiometricManager) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(BiometricManager.class), null, null), (SharedPreferences) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (Clock) viewModel.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null), (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
