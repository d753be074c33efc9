/*
 * A Koin factory for LinkedAccountsViewModel, written as a Function2 over a scope and parameters.
 * invoke takes Application and Logger from the given scope. ImageLoader, AccountsRepository and
 * SharedPreferences come from the session scope that SessionScopes.getScope returns for that
 * scope's SessionManager. The parameters are only null-checked.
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

public final class LinkedAccountsViewModelDefinition extends Lambda implements Function2 {

    static public final LinkedAccountsViewModelDefinition INSTANCE = new LinkedAccountsViewModelDefinition(2);

    public LinkedAccountsViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        // Both arguments must be non-null; otherwise Intrinsics throws, naming the parameter.
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // SessionManager is resolved, and its scope fetched, once per session-scoped argument,
        // three times in all. The arguments follow the constructor's order.
        return new LinkedAccountsViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ImageLoader) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null), (AccountsRepository) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AccountsRepository.class), null, null), (SharedPreferences) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
