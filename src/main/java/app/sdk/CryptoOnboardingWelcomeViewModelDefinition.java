/*
 * Koin factory for CryptoOnboardingWelcomeViewModel. The Object-typed invoke casts Koin's scope
 * and parameter holder and delegates to the typed invoke. The typed invoke needs only Application
 * and Logger4, both from the receiver scope, and reads no parameters.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class CryptoOnboardingWelcomeViewModelDefinition extends Lambda implements Function2 {
    public static final CryptoOnboardingWelcomeViewModelDefinition INSTANCE = new CryptoOnboardingWelcomeViewModelDefinition(2);

    public CryptoOnboardingWelcomeViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        return invoke((Scope) receiver, (ParametersHolder) parameters);
    }

    public final CryptoOnboardingWelcomeViewModel invoke(Scope scope, ParametersHolder it) {
        // Null checks run before any lookup; the quoted strings only label the argument in the
        // exception message.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new CryptoOnboardingWelcomeViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
