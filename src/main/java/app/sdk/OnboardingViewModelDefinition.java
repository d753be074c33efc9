/*
 * Koin definition that builds OnboardingViewModel from the Application, the Logger4 and a
 * session-scoped UserRepository2; callers pass it no parameters it uses.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class OnboardingViewModelDefinition extends Lambda implements Function2 {
    /**
     * One shared instance is the definition lambda; arity 2 covers the scope and parameters
     * arguments of invoke.
     */
    public static final OnboardingViewModelDefinition INSTANCE = new OnboardingViewModelDefinition(2);

    /**
     * The arity is handed to Kotlin's Lambda base class, which reports it for the function type.
     */
    public OnboardingViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope viewModel = (Scope) obj;
        ParametersHolder params = (ParametersHolder) obj2;
        // Koin calls invoke with the resolving scope as receiver; a null receiver or holder throws
        // here, before anything is resolved.
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        // Application and Logger4 come from the given scope. The holder is null-checked but not
        // read.
        // The user repository is session-scoped: the landing reads the investor profile's status.
        return new OnboardingViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (Logger4) viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null), (UserRepository2) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository2.class), null, null));
    }
}
