/*
 * Koin's factory for AddressViewModel, built from the scope's Application and Logger4. The
 * caller's parameters are only null-checked.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class AddressViewModelDefinition extends Lambda implements Function2 {
    public static final AddressViewModelDefinition INSTANCE = new AddressViewModelDefinition(2);

    public AddressViewModelDefinition(int i) {
        super(i);
    }

    /**
     * The untyped entry point that Koin calls; it casts and forwards to the typed overload below.
     */
    @Override
    public Object invoke(Object receiver, Object parameters) {
        return invoke((Scope) receiver, (ParametersHolder) parameters);
    }

    /**
     * Returns the concrete type, so Java callers holding a Scope get an AddressViewModel without
     * casting.
     */
    public final AddressViewModel invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new AddressViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
