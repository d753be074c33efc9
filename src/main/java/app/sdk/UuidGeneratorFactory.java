/*
 * Koin definition function of arity two: given a Scope and a ParametersHolder, it null-checks both
 * and returns a new UuidGenerator on each call, without otherwise using either argument.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class UuidGeneratorFactory extends Lambda implements Function2 {
    /**
     * One shared instance is enough because the lambda holds no state of its own.
     */
    public static final UuidGeneratorFactory INSTANCE = new UuidGeneratorFactory(2);

    public UuidGeneratorFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        Scope dependencyScope = (Scope) scope;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(dependencyScope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return new UuidGenerator();
    }
}
