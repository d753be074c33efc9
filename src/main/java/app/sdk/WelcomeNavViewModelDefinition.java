/*
 * Koin view-model definition. Each call checks that its two arguments are non-null and builds a
 * new WelcomeNavViewModel from the Application in the calling scope; the parameters are never
 * read.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class WelcomeNavViewModelDefinition extends Lambda implements Function2 {
    public static final WelcomeNavViewModelDefinition INSTANCE = new WelcomeNavViewModelDefinition(2);

    public WelcomeNavViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope viewModel = (Scope) obj;
        ParametersHolder params = (ParametersHolder) obj2;
        // The messages use the Kotlin names of the receiver and the lambda parameter, so a null
        // argument is reported as $this$viewModel or it.
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        return new WelcomeNavViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null));
    }
}
