/*
 * Answers a Koin view-model request with a new RoundUpsMoreInfoViewModel built on the scope's
 * Application and Logger; the parameters holder is only null-checked.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class RoundUpsMoreInfoViewModelDefinition extends Lambda implements Function2 {

    /**
     * Shared instance; arity 2 matches the two arguments of Function2.
     */
    static public final RoundUpsMoreInfoViewModelDefinition INSTANCE = new RoundUpsMoreInfoViewModelDefinition(2);

    public RoundUpsMoreInfoViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        // A null argument passes these casts and fails at the checks below; an argument of another
        // type throws ClassCastException here.
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Both lookups pass null for the qualifier and the parameters.
        return new RoundUpsMoreInfoViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
