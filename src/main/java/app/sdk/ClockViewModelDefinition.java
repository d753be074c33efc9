package app.sdk;

import android.app.Application;

import j$.time.Clock;

public final class ClockViewModelDefinition extends Lambda implements Function2 {
    public static final ClockViewModelDefinition INSTANCE = new ClockViewModelDefinition(2);

    public ClockViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((Scope) obj, (ParametersHolder) obj2);
    }

    /**
     * No positional parameters. Java evaluates constructor arguments left to right, so the lookups
     * run in argument order and a failing one stops those after it. ImageLoader, MarketRepository
     * and TransactionRepository come from the session-derived scope.
     */
    public final EtfViewModel invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new EtfViewModel((Application) scope.b(null, Reflection.factory.b(Application.class), null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(ImageLoader.class), null), (MarketRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(MarketRepository.class), null), (TransactionRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(TransactionRepository.class), null), (Clock) scope.b(null, Reflection.factory.b(Clock.class), null), (Logger4) scope.b(null, Reflection.factory.b(Logger4.class), null));
    }
}
