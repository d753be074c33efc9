/*
 * Supplies the Koin definition body that creates a SettingsViewModel. It takes no parameters from
 * the caller; the holder is only null-checked. Application and Logger4 come from the resolving
 * scope, and UserRepository2 from the scope that SdkUtils.getScopeFromState derives from
 * SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ViewModelFactory012 extends Lambda implements Function2 {
    public static final ViewModelFactory012 INSTANCE = new ViewModelFactory012(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope scope2 = (Scope) obj;
        ParametersHolder paramHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope2, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramHolder, "it");
        Application application = (Application) scope2.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // This value is resolved before the constructor call, so the session-scoped lookup happens
        // before Logger4 is fetched.
        UserRepository2 userRepository2 = (UserRepository2) SdkUtils.getScopeFromState((SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository2.class), null, null);
        // In the constructor's positional order, Logger4 is second and userRepository2 is third.
        return new SettingsViewModel(application,
                (Logger4) scope2.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null),
                userRepository2);
    }

    public ViewModelFactory012(int i) {
        super(i);
    }
}
