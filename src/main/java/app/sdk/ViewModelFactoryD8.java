/*
 * Koin view-model definition that builds a PaymentMethod2Viewmodel. It reads a Boolean at index 0
 * and resolves Application, SessionManager and Logger4 from the receiving scope. UserRepository,
 * FlagStore and a qualified String come from the scope SdkUtils.getScopeFromState returns for a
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

public final class ViewModelFactoryD8 extends Lambda implements Function2 {
    public static final ViewModelFactoryD8 INSTANCE = new ViewModelFactoryD8(2);

    public ViewModelFactoryD8(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PaymentMethod2Viewmodel paymentMethod2Viewmodel;
        Scope scope2 = (Scope) obj;
        ParametersHolder paramHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope2, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramHolder, "<name for destructuring parameter 0>");
        // The flag parameter is unboxed but not passed on.
        ((Boolean) paramHolder.elementAt(0, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        Application application = (Application) scope2.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        SessionManager sessionManager = (SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null);
        // UserRepository and FlagStore each resolve SessionManager again before asking the derived
        // scope.
        UserRepository userRepository = (UserRepository) SdkUtils.getScopeFromState((SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null);
        FlagStore flagStore = (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null);
        // Unlike the other lookups, this one passes HttpClientFactory.regionKey as the qualifier.
        // It therefore resolves the String definition registered under that qualifier in the
        // session-derived scope, not an unqualified String.
        String str = (String) SdkUtils.getScopeFromState((SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(String.class), HttpClientFactory.regionKey, null);
        Logger4 logger4 = (Logger4) scope2.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null);
        paymentMethod2Viewmodel = new PaymentMethod2Viewmodel(application, sessionManager, userRepository, flagStore, str, logger4);
        return paymentMethod2Viewmodel;
    }
}
