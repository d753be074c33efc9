/*
 * Supplies the Koin definition body that creates a UserSessionViewModel without caller parameters.
 * Application, SessionManager and Logger4 come from the resolving scope, and UserRepository2 from
 * the scope that SdkUtils.getScopeFromState derives from SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ViewModelFactory162 extends Lambda implements Function2 {
    public static final ViewModelFactory162 INSTANCE = new ViewModelFactory162(2);

    public ViewModelFactory162(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Scope scope2 = (Scope) object;
        ParametersHolder paramHolder = (ParametersHolder) object2;
        Intrinsics.checkNotNullParameter(scope2, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramHolder, "it");
        Application application = (Application) scope2.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        SessionManager sessionManager = (SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null);
        // SessionManager is fetched from scope2 a second time here, rather than reusing the local
        // variable from the line above.
        UserRepository2 userRepository2 = (UserRepository2) SdkUtils.getScopeFromState((SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository2.class), null, null);
        // The constructor's positional order is Application, Logger4, SessionManager,
        // UserRepository2, which differs from the order of the local variables above.
        return new UserSessionViewModel(application,
                (Logger4) scope2.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null),
                sessionManager,
                userRepository2);
    }
}
