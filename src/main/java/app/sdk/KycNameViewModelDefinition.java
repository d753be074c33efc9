/*
 * Koin runs the shared instance with the scope as receiver and the call's parameters, and it
 * returns a new KycNameViewModel built from one Boolean and four dependencies.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/** Builds the KYC name step from whether it is presented as a modal (index 0). */
public final class KycNameViewModelDefinition extends Lambda implements Function2 {
    public static final KycNameViewModelDefinition INSTANCE = new KycNameViewModelDefinition(2);

    public KycNameViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The untyped entry point casts both arguments and hands them to the typed overload, so a
        // wrong argument type fails here with ClassCastException.
        return invoke((Scope) obj, (ParametersHolder) obj2);
    }

    public final KycNameViewModel invoke(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        boolean presentAsModal = ((Boolean) params.elementAt(0, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        // The SessionManager is resolved once and used twice: to reach the session scope for the
        // user repository, and as the view model's own source of the current user, whose profile
        // name prefills the fields.
        SessionManager sessionManager = (SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null);
        return new KycNameViewModel(
                (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null),
                (Logger) scope.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null),
                (UserRepository2) SdkUtils.getScopeFromState(sessionManager).get(Reflection.getOrCreateKotlinClass(UserRepository2.class), null, null),
                sessionManager,
                presentAsModal);
    }
}
