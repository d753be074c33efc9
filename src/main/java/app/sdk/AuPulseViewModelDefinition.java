/*
 * Koin viewModel factory for AuPulseViewModel. invoke takes the resolving Scope as receiver and a
 * ParametersHolder it never reads, then gathers eleven constructor arguments. Application,
 * SessionManager and Logger come straight from the receiver scope. The other eight come from the
 * scope that SdkUtils.getScopeFromState returns for the SessionManager, all resolved while invoke
 * runs: ImageLoader, FlagStore, the account, Pnpl, instrument and item repositories,
 * AnimationFactory and SharedPreferences.
 */
package app.sdk;
import coil.ImageLoader;

import android.app.Application;
import android.content.SharedPreferences;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;


public final class AuPulseViewModelDefinition extends Lambda implements Function2 {
    /**
     * One shared instance; the arity 2 handed to Lambda matches invoke's two arguments, the scope
     * and the parameters.
     */
    public static final AuPulseViewModelDefinition INSTANCE = new AuPulseViewModelDefinition(2);

    public AuPulseViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder paramsHolder = (ParametersHolder) parameters;
        // Both checks throw if Koin hands over null; the string only names the argument in the
        // exception message.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramsHolder, "it");
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // Each session-bound lookup resolves SessionManager afresh from the receiver scope, then
        // asks the derived scope for the type; every line down to SharedPreferences repeats this
        // pattern.
        ImageLoader imageLoader = (ImageLoader) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null);
        FlagStore flagStore = (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null);
        AccountsRepository accountsRepository = (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(AccountsRepository.class), null, null);
        PnplRepository remoteRepository = (PnplRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(PnplRepository.class), null, null);
        InstrumentRepository instrumentRepository = (InstrumentRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(InstrumentRepository.class), null, null);
        AnimationFactory animationFactory = (AnimationFactory) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(AnimationFactory.class), null, null);
        ItemRepository itemRepository = (ItemRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(ItemRepository.class), null, null);
        // SessionManager itself is also passed on, taken from the receiver scope rather than the
        // derived one.
        SessionManager sessionManager = (SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null);
        SharedPreferences preferences = (SharedPreferences) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
        // Logger, like Application, is resolved from the receiver scope.
        Logger logger = (Logger) scope.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null);
        // Arguments are positional, so this order must match AuPulseViewModel's constructor; the
        // PnplRepository goes in as remoteRepository.
        return new AuPulseViewModel(application, imageLoader, flagStore, accountsRepository, remoteRepository, instrumentRepository, animationFactory, itemRepository, sessionManager, preferences, logger);
    }
}
