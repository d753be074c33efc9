/*
 * Koin view-model factory for TradingTransactionListViewModel. It takes Application, Clock and
 * Logger2 straight from the calling scope and reaches the session's scope through the
 * SessionManager held there.
 */
package app.sdk;

import android.app.Application;
import coil.ImageLoader;
import java.time.Clock;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/** Builds the trading jar's transaction list view model; it takes no parameters. */
public final class TradingTransactionListViewModelDefinition extends Lambda implements Function2 {
    /**
     * Shared instance whose arity of 2 matches invoke's scope and parameters arguments.
     */
    public static final TradingTransactionListViewModelDefinition INSTANCE = new TradingTransactionListViewModelDefinition(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is the scope the view model is resolved in. Both null checks throw on
        // a null argument, though the parameters are not otherwise used.
        Scope dependencyScope = (Scope) obj;
        Intrinsics.checkNotNullParameter(dependencyScope, "$this$viewModel");
        Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "it");
        // The image loader and both repositories come from the session's scope.
        Scope session = SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
        // Java passes these positionally, so the order must match the constructor: application,
        // image loader, instrument repository, transaction repository, clock, logger.
        return new TradingTransactionListViewModel((Application) dependencyScope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null),
                (ImageLoader) session.get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null),
                (InstrumentRepository) session.get(Reflection.getOrCreateKotlinClass(InstrumentRepository.class), null, null),
                (TransactionRepository) session.get(Reflection.getOrCreateKotlinClass(TransactionRepository.class), null, null),
                (Clock) dependencyScope.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null),
                (Logger2) dependencyScope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
    }

    /**
     * The arity goes to Lambda; INSTANCE passes 2.
     */
    public TradingTransactionListViewModelDefinition(int arity) {
        super(arity);
    }
}
