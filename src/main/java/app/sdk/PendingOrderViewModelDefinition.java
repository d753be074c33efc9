/*
 * Koin definition that assembles PendingOrderViewModel. The Application and Logger come from the
 * receiver scope. The image loader and instrument repository come from the session scope reached
 * through the resolved SessionManager. All four are passed in constructor order.
 */
package app.sdk;

import android.app.Application;
import coil.ImageLoader;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/** Builds the pending order list's view model; it takes no parameters. */
public final class PendingOrderViewModelDefinition extends Lambda implements Function2 {
    /**
     * Shared instance; the arity of 2 matches the scope and parameters that invoke receives.
     */
    public static final PendingOrderViewModelDefinition INSTANCE = new PendingOrderViewModelDefinition(2);

    public PendingOrderViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The receiver must be non-null; the check throws an exception naming it before any lookup
        // runs.
        Scope dependencyScope = (Scope) obj;
        Intrinsics.checkNotNullParameter(dependencyScope, "$this$viewModel");
        // The session scope is looked up once and reused for both session-bound dependencies.
        Scope session = SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
        return new PendingOrderViewModel((Application) dependencyScope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null),
                (ImageLoader) session.get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null),
                (InstrumentRepository) session.get(Reflection.getOrCreateKotlinClass(InstrumentRepository.class), null, null),
                (Logger) dependencyScope.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
