/*
 * Koin view-model definition that builds a UserSettingsViewModel without reading any parameters.
 * Application and Logger4 come from the receiving scope, and a UserRepository comes from the scope
 * SdkUtils.getScopeFromState returns for a SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ViewModelFactoryD9 extends Lambda implements Function2 {
    public static final ViewModelFactoryD9 INSTANCE = new ViewModelFactoryD9(2);

    public ViewModelFactoryD9(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UserSettingsViewModel userSettingsViewModel;
        Scope scope2 = (Scope) obj;
        ParametersHolder paramHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope2, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramHolder, "it");
        Application application = (Application) scope2.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // SessionManager is resolved here only to reach the derived scope and is not passed to the
        // view model.
        UserRepository userRepository = (UserRepository) SdkUtils.getScopeFromState((SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null);
        Logger4 logger4 = (Logger4) scope2.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null);
        // The constructor takes logger4 before userRepository, the reverse of the order in which
        // they are resolved.
        userSettingsViewModel = new UserSettingsViewModel(application, logger4, userRepository);
        return userSettingsViewModel;
    }
}
