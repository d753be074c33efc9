/*
 * Koin view-model definition that builds a new HomeTabViewModel with twenty-six constructor
 * arguments on each call. It is a two-argument Kotlin lambda written as a class, so Koin calls
 * invoke with the scope as receiver, plus the parameter holder. Past its null check, the parameter
 * holder is never read. Nothing is kept between calls.
 */
package app.sdk;

import android.app.Application;
import android.content.SharedPreferences;
import androidx.lifecycle.SavedStateHandle;

import java.time.Clock;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Extending Lambda with arity 2 and implementing Function2 lets Kotlin code use this class as a
 * function of a Scope and a ParametersHolder, even though invoke takes plain Objects and casts
 * them.
 */
public final class HomeTabViewModelDefinition extends Lambda implements Function2 {

    /**
     * One shared, stateless instance for registration; every invocation still builds a separate
     * view model.
     */
    static public final HomeTabViewModelDefinition INSTANCE = new HomeTabViewModelDefinition(2);

    /**
     * The arity given to Lambda must be 2 to match invoke's two arguments, and INSTANCE passes
     * exactly that.
     */
    public HomeTabViewModelDefinition(int arity) {
        super(arity);
    }

    /**
     * Twenty-one of the arguments each resolve SessionManager anew: one is passed straight to the
     * constructor, and twenty feed their own SessionScopes.getScope call before the service itself
     * is fetched.
     */
    @Override
    public final Object invoke(Object receiver, Object parameters) {
        // The Object arguments are cast without checks, so a caller passing anything but a Scope
        // and a ParametersHolder gets a ClassCastException before any lookup runs.
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        // These checks throw with the receiver and parameter names Kotlin gives them, so a null
        // passed from Java fails here rather than inside a lookup. Each resolved value is also
        // cast to its constructor type, so a binding of another type stops construction with a
        // ClassCastException at that argument.
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Java evaluates arguments left to right, so dependencies resolve in constructor order.
        // The first failing lookup aborts construction, and later ones never run. Application,
        // SavedStateHandle, SessionManager, Clock and Logger come straight from the receiver scope. Every
        // other service repeats the SessionManager lookup and resolves from the scope
        // SessionScopes yields for it. InstrumentRepositoryProvider gets the receiver scope itself instead of
        // a resolved value. The String is fetched with HttpClientFactory.regionKey to pick that
        // binding over any other String. It must stay just before Logger to match the constructor.
        return new HomeTabViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (SavedStateHandle) viewModel.get(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null), (SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null), (JarsRepository) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(JarsRepository.class), null, null), (UserRepository) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null), (AccountsRepository) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AccountsRepository.class), null, null), (SpendingTargetRepository) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SpendingTargetRepository.class), null, null), (CurrencyRepository) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null), (BillsRepository) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(BillsRepository.class), null, null), (ApiService) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null), (BackgroundFlowCollector) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(BackgroundFlowCollector.class), null, null), (FlagStore) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null), (Clock) viewModel.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null), (SharedPreferences) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (DepositGroupRepository) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(DepositGroupRepository.class), null, null), (RoundUpRepository) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(RoundUpRepository.class), null, null), (TodoRepository) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(TodoRepository.class), null, null), (ItemSource) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ItemSource.class), null, null), new InstrumentRepositoryProvider(viewModel), (AnimationFactory) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AnimationFactory.class), null, null), (ItemRepository) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ItemRepository.class), null, null), (PnplRepository) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(PnplRepository.class), null, null), (SettingsRepository) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null), (RewardsRepository) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(RewardsRepository.class), null, null), (String) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(String.class), HttpClientFactory.regionKey, null), (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
