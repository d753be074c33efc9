/*
 * Koin view-model factory for ActivateCardReminderViewModel. The Object-typed invoke casts Koin's
 * receiver scope and parameter holder, then forwards them to the typed invoke. The typed invoke
 * resolves Application and Logger4 from the receiver scope and passes both to the constructor. It
 * reads no parameters.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ActivateCardReminderViewModelDefinition extends Lambda implements Function2 {
    /**
     * Shared, stateless instance; the 2 given to Lambda is the arity, matching the two arguments
     * of Function2.
     */
    public static final ActivateCardReminderViewModelDefinition INSTANCE = new ActivateCardReminderViewModelDefinition(2);

    public ActivateCardReminderViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        return invoke((Scope) receiver, (ParametersHolder) parameters);
    }

    public final ActivateCardReminderViewModel invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new ActivateCardReminderViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
