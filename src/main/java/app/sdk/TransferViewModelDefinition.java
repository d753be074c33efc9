/*
 * Koin view-model factory for TransferViewModel, built from the scope's Application and a String
 * given as the request's first parameter.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class TransferViewModelDefinition extends Lambda implements Function2 {
    public static final TransferViewModelDefinition INSTANCE = new TransferViewModelDefinition(2);

    public TransferViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The untyped Function2 entry point casts its arguments and delegates to the typed
        // overload; an argument of the wrong type fails the cast.
        return invoke((Scope) obj, (ParametersHolder) obj2);
    }

    public final TransferViewModel invoke(Scope scope, ParametersHolder params) {
        // Both checks throw on a null argument.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        String str = (String) params.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        return new TransferViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), str);
    }
}
