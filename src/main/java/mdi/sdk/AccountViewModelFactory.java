/*
 * Builds a SessionSettingsViewModel for Koin from the Application, Logger4, SessionManager and a
 * SettingsStore, and ignores any passed parameters. The SessionManager is resolved twice. One copy
 * goes to the view model directly and the other is used to reach the SettingsStore through
 * SdkUtils.getScopeFromState.
 */
package mdi.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class AccountViewModelFactory extends Lambda implements Function2 {
    /**
     * Stateless shared instance; the 2 given to Lambda is the arity of invoke.
     */
    public static final AccountViewModelFactory INSTANCE = new AccountViewModelFactory(2);

    public AccountViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        Application application = (Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        SessionManager sessionManager = (SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null);
        // SettingsStore comes from the scope derived from the SessionManager, not from the
        // receiver scope. The receiver must therefore be able to supply a SessionManager for this
        // lookup to succeed.
        SettingsStore settingsStore = (SettingsStore) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SettingsStore.class), null, null);
        // The arguments are passed as Application, Logger4, SessionManager, SettingsStore, an
        // order that differs from the order they are resolved above.
        return new SessionSettingsViewModel(application, (Logger4) viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null), sessionManager, settingsStore);
    }
}
