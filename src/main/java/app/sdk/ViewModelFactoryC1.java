/*
 * Koin view-model definition that builds a SessionViewModel. Application and SessionManager are
 * resolved from the receiving scope, and a UserRepository is taken from the scope
 * SdkUtils.getScopeFromState returns for a SessionManager. The ParametersHolder is null-checked
 * but unused.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ViewModelFactoryC1 extends Lambda implements Function2 {
    public static final ViewModelFactoryC1 INSTANCE = new ViewModelFactoryC1(2);

    public ViewModelFactoryC1(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SessionViewModel sessionViewModel;
        Scope scope2 = (Scope) obj;
        ParametersHolder paramHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope2, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramHolder, "it");
        Application application = (Application) scope2.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        SessionManager sessionManager = (SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null);
        // SessionManager is looked up a second time for the UserRepository instead of reusing
        // sessionManager, so the repository's scope comes from that second lookup.
        sessionViewModel = new SessionViewModel(application, sessionManager, (UserRepository) SdkUtils.getScopeFromState((SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null));
        return sessionViewModel;
    }
}
