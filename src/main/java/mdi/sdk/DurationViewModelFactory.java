/*
 * Builds a DurationViewModel for Koin from one positional java.time.Duration parameter plus the
 * Application and Logger4. Both of those are resolved from the receiver scope, and no scope
 * derived from a SessionManager is consulted.
 */
package mdi.sdk;

import android.app.Application;

import java.time.Duration;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class DurationViewModelFactory extends Lambda implements Function2 {
    /**
     * Stateless shared instance; the 2 given to Lambda is the arity of invoke.
     */
    public static final DurationViewModelFactory INSTANCE = new DurationViewModelFactory(2);

    public DurationViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // The Duration is passed to the constructor unchanged and must sit at index 0; a value of
        // another type there fails at the cast.
        Duration duration = (Duration) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(Duration.class));
        return new DurationViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), duration, (Logger4) viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
