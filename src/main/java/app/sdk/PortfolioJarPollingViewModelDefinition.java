/*
 * Koin factory for PortfolioJarPollingViewModel that takes no parameters. invoke passes
 * Application, UserRepository2, ItemSource and Logger4 to the constructor in that order and
 * returns the new view model.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PortfolioJarPollingViewModelDefinition extends Lambda implements Function2 {
    /**
     * The one shared factory. The 2 is the arity and matches invoke's two arguments.
     */
    public static final PortfolioJarPollingViewModelDefinition INSTANCE = new PortfolioJarPollingViewModelDefinition(2);

    /**
     * i is handed to Lambda as the arity. INSTANCE passes 2.
     */
    public PortfolioJarPollingViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // A receiver that isn't a Scope fails this cast before the null checks run.
        Scope scope = (Scope) object;
        ParametersHolder paramHolder = (ParametersHolder) object2;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        // The parameters are only checked for null. None are read.
        Intrinsics.checkNotNullParameter(paramHolder, "it");
        // UserRepository2 and ItemSource come through the SessionManager's scope, each with a
        // separate SessionManager lookup. Application and Logger4 come from scope.
        return new PortfolioJarPollingViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null),
                (UserRepository2) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository2.class), null, null),
                (ItemSource) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ItemSource.class), null, null),
                (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
