/*
 * Creates an AccountSettingsViewModel from the Application and Logger2 of the receiver Scope and a
 * UserRepository2 found in the scope derived from SessionManager. No call-site parameters are
 * read.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PairViewModelFactory extends Lambda implements Function2 {
    public static final PairViewModelFactory INSTANCE = new PairViewModelFactory(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope dependencyScope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(dependencyScope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        Application application = (Application) dependencyScope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // This lookup goes through SessionManager rather than the receiver scope, so
        // UserRepository2 must be registered in the scope that SdkUtils.getScopeFromState returns.
        UserRepository2 settingsStore = (UserRepository2) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository2.class), null, null);
        Logger2 logger = (Logger2) dependencyScope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null);
        // The constructor takes Logger2 before UserRepository2, the reverse of the lookup order
        // above.
        return new AccountSettingsViewModel(application, logger, settingsStore);
    }

    public PairViewModelFactory(int arity) {
        super(arity);
    }
}
