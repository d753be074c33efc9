package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds a SalarySweeperViewModel from scope2 alone. It uses no session-scoped lookups and no
 * caller-supplied values.
 */
public final class SalarySweeperViewModelDefinition extends Lambda implements Function2 {
    public static final SalarySweeperViewModelDefinition INSTANCE = new SalarySweeperViewModelDefinition(2);

    public SalarySweeperViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Scope scope2 = (Scope) object;
        ParametersHolder paramHolder = (ParametersHolder) object2;
        Intrinsics.checkNotNullParameter(scope2, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramHolder, "it");
        return new SalarySweeperViewModel((Application) scope2.get(Reflection.getOrCreateKotlinClass(Application.class), null, null),
                (Logger4) scope2.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
