/*
 * Koin view-model definition written as a Kotlin Lambda of arity two. invoke casts its two
 * arguments to the scope and the parameters, rejects null for either, and builds
 * CardPinSetupViewModel from the Application alone.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class CardPinSetupViewModelDefinition extends Lambda implements Function2 {
    public static final CardPinSetupViewModelDefinition INSTANCE = new CardPinSetupViewModelDefinition(2);

    @Override
    public final Object invoke(Object object, Object object2) {
        Scope scope2 = (Scope) object;
        ParametersHolder paramHolder = (ParametersHolder) object2;
        // A null from Koin throws here, with the receiver and parameter named as Kotlin would name
        // them.
        Intrinsics.checkNotNullParameter(scope2, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramHolder, "it");
        return new CardPinSetupViewModel((Application) scope2.get(Reflection.getOrCreateKotlinClass(Application.class), null, null));
    }

    public CardPinSetupViewModelDefinition(int i) {
        super(i);
    }
}
