/*
 * Koin view-model definition for the create-account e-mail step. It builds
 * CreateAccountEmailViewModel from the Application and Logger2 of the receiving scope, plus the
 * region String of the scope derived from the SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class CreateAccountEmailViewModelDefinition extends Lambda implements Function2 {
    /**
     * One shared instance, created with arity 2.
     */
    public static final CreateAccountEmailViewModelDefinition INSTANCE = new CreateAccountEmailViewModelDefinition(2);

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope dependencyScope = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        // Both null checks run before any lookup, and a null argument throws.
        Intrinsics.checkNotNullParameter(dependencyScope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The region String, under HttpClientFactory.regionKey, is the only session-scoped dependency.
        // The parameters holder is unused.
        return new CreateAccountEmailViewModel((Application) dependencyScope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (String) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(String.class), HttpClientFactory.regionKey, null), (Logger2) dependencyScope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
    }

    /**
     * The arity goes to Kotlin's Lambda base and reports how many arguments invoke takes.
     */
    public CreateAccountEmailViewModelDefinition(int arity) {
        super(arity);
    }
}
