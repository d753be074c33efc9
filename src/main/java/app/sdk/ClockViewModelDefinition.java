/*
 * Builds an EtfViewModel for Koin. Application, Clock and Logger4 are resolved from the receiver
 * scope. ImageLoader, MarketRepository and TransactionRepository come from the session scope that
 * SdkUtils.getScopeFromState derives from the SessionManager. The ParametersHolder is checked for
 * null and otherwise ignored.
 */
package app.sdk;
import coil.ImageLoader;

import android.app.Application;

import java.time.Clock;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ClockViewModelDefinition extends Lambda implements Function2 {
    public static final ClockViewModelDefinition INSTANCE = new ClockViewModelDefinition(2);

    public ClockViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((Scope) obj, (ParametersHolder) obj2);
    }

    public final EtfViewModel invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Arguments are evaluated left to right, so the six lookups run in constructor order and
        // the SessionManager is fetched three times, once before each session-scope dependency.
        // The Clock is the unqualified binding of the receiver scope, not the session scope.
        return new EtfViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null), (MarketRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(MarketRepository.class), null, null), (TransactionRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(TransactionRepository.class), null, null), (Clock) scope.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null), (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
