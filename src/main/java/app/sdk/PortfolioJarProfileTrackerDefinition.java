/*
 * Koin factory for PortfolioJarProfileTracker. invoke reads nothing from its parameters and builds
 * the tracker from the Application and Logger4 in the receiver scope alone, with no session-scope
 * lookup.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PortfolioJarProfileTrackerDefinition extends Lambda implements Function2 {
    /**
     * The one shared factory. The 2 matches invoke's two arguments.
     */
    public static final PortfolioJarProfileTrackerDefinition INSTANCE = new PortfolioJarProfileTrackerDefinition(2);

    public PortfolioJarProfileTrackerDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PortfolioJarProfileTracker portfolioJarProfileTracker;
        Scope scope = (Scope) obj;
        ParametersHolder paramHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramHolder, "it");
        // Both dependencies are looked up by type with no qualifier, so a missing binding for
        // either stops construction.
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        Logger4 logger4 = (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null);
        portfolioJarProfileTracker = new PortfolioJarProfileTracker(application, logger4);
        return portfolioJarProfileTracker;
    }
}
