/*
 * A Koin definition for the create-account flow's shared view model. Application, Navigator and
 * SessionManager resolve once when it is built. The token store and app lock are passed as lookups
 * that resolve again each time the view model calls them, so they follow whichever session is
 * current then.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * The parameters holder is checked for null but is never read.
 */
public final class AccountOverviewNavigationViewModelDefinition extends Lambda implements Function2 {

    /**
     * The one shared definition. Arity 2 matches invoke's receiver scope and parameters holder.
     */
    static public final AccountOverviewNavigationViewModelDefinition INSTANCE = new AccountOverviewNavigationViewModelDefinition(2);

    public AccountOverviewNavigationViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // AccountLookup and AppLockManagerProvider get the receiver scope itself, not resolved values.
        // Only FlagStore is taken from the session scope; SessionManager comes from the receiver scope.
        return new AccountOverviewNavigationViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (Navigator) viewModel.get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null), (SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null), new AccountLookup(viewModel), new AppLockManagerProvider(viewModel), (FlagStore) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null));
    }
}
