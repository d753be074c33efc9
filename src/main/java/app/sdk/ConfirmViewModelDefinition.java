package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;


/**
 * Builds a ConfirmViewModel that needs only the Application from the receiver scope. The
 * parameters go to Intrinsics.checkNotNullParameter but are otherwise not read.
 */
public final class ConfirmViewModelDefinition extends Lambda implements Function2 {
    public static final ConfirmViewModelDefinition INSTANCE = new ConfirmViewModelDefinition(2);

    public ConfirmViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder paramsHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramsHolder, "it");
        return new ConfirmViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null));
    }
}
