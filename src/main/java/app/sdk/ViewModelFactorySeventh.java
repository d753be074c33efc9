/*
 * Koin factory for FeatureToggleViewModel. invoke reads a Boolean from the first caller parameter
 * and passes it to the constructor, together with Application and Logger resolved from the
 * receiver scope. No session scope is involved.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ViewModelFactorySeventh extends Lambda implements Function2 {

    static public final ViewModelFactorySeventh INSTANCE = new ViewModelFactorySeventh(2);

    public ViewModelFactorySeventh(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // Assigning the Boolean to a primitive unboxes it, so a null first parameter throws
        // NullPointerException here; a missing or non-Boolean one also prevents construction.
        boolean enabled = (Boolean) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(Boolean.class));
        return new FeatureToggleViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), enabled, (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
