/*
 * Koin runs the shared instance to build a KycNetWorthViewModel; the Application, SessionManager
 * and Logger4 come from the receiver scope, while both repositories come from the scope that
 * SdkUtils.getScopeFromState derives from the SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class KycNetWorthViewModelDefinition extends Lambda implements Function2 {
    public static final KycNetWorthViewModelDefinition INSTANCE = new KycNetWorthViewModelDefinition(2);

    public KycNetWorthViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Scope scope2 = (Scope) object;
        ParametersHolder paramHolder = (ParametersHolder) object2;
        Intrinsics.checkNotNullParameter(scope2, "$this$viewModel");
        // The ParametersHolder is only null-checked; no value is read from it, so the view model
        // takes no call-site parameters.
        Intrinsics.checkNotNullParameter(paramHolder, "it");
        // Arguments follow the constructor's order, and the superclass KycAnnualIncomeViewModel
        // receives all of them but the SessionManager; the SessionManager is resolved anew for
        // each repository lookup.
        return new KycNetWorthViewModel((Application) scope2.get(Reflection.getOrCreateKotlinClass(Application.class), null, null),
                (SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null),
                (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null),
                (UserRepository2) SdkUtils.getScopeFromState((SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository2.class), null, null),
                (Logger4) scope2.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
