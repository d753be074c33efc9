/*
 * Builds an IntParamViewModel for Koin from an integer at parameter index 0 and Application from
 * the receiver scope. It passes the SessionManager itself rather than any session-scope
 * dependency.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class IntParamViewModelDefinition extends Lambda implements Function2 {
    public static final IntParamViewModelDefinition INSTANCE = new IntParamViewModelDefinition(2);

    public IntParamViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((Scope) obj, (ParametersHolder) obj2);
    }

    public final IntParamViewModel invoke(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Casting to Number rather than Integer accepts any numeric value and truncates it through
        // intValue(): a Long 7 gives 7 and a Double 2.9 gives 2. A null element throws on
        // intValue().
        int intValue = ((Number) params.elementAt(0, Reflection.getOrCreateKotlinClass(Integer.class))).intValue();
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        return new IntParamViewModel(application, intValue, (SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
    }
}
