package app.sdk;

import android.app.Application;
import android.content.SharedPreferences;

import app.sdk.g09;
import app.sdk.i09;
import app.sdk.o54;
import app.sdk.rf5;
import app.sdk.rg6;
import app.sdk.xh2;
import app.sdk.xh9;

/**
 * Builds an AuPulseViewModel with eleven constructor arguments. Eight of them come from the
 * session-derived scope and three from the receiver scope.
 */
public final class PreferencesViewModelFactory extends rg6 implements o54 {
    public static final PreferencesViewModelFactory INSTANCE = new PreferencesViewModelFactory(2);

    public PreferencesViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        xh9 scope = (xh9) receiver;
        xh2 paramsHolder = (xh2) parameters;
        rf5.f(scope, "$this$viewModel");
        rf5.f(paramsHolder, "it");
        i09 reflection = g09.a;
        Application application = (Application) scope.b(null, reflection.b(Application.class), null);
        // This ImageLoader is an unqualified lookup in the session-derived scope. It is not the
        // imageLoaderKey lookup in the receiver scope used by some other factories in this
        // package.
        ImageLoader imageLoader = (ImageLoader) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(ImageLoader.class), null);
        FlagStore flagStore = (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(FlagStore.class), null);
        AccountsRepository accountsRepository = (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(AccountsRepository.class), null);
        RemoteRepository remoteRepository = (RemoteRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(RemoteRepository.class), null);
        InstrumentRepository instrumentRepository = (InstrumentRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(InstrumentRepository.class), null);
        AnimationFactory animationFactory = (AnimationFactory) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(AnimationFactory.class), null);
        ItemRepository itemRepository = (ItemRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(ItemRepository.class), null);
        // This SessionManager is passed to the view model directly. Every session-derived lookup
        // around it resolves SessionManager again on its own.
        SessionManager sessionManager = (SessionManager) scope.b(null, reflection.b(SessionManager.class), null);
        SharedPreferences preferences = (SharedPreferences) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(SharedPreferences.class), null);
        // Apart from Application and SessionManager, Logger is the only dependency taken straight
        // from the receiver scope.
        Logger logger = (Logger) scope.b(null, reflection.b(Logger.class), null);
        // Each dependency is resolved separately before construction, so one missing binding
        // aborts the whole build with an exception. Argument order follows the constructor.
        return new AuPulseViewModel(application, imageLoader, flagStore, accountsRepository, remoteRepository, instrumentRepository, animationFactory, itemRepository, sessionManager, preferences, logger);
    }
}
