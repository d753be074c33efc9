/*
 * Koin single definition that builds a ConfigProvider from the Context found in the scope it runs
 * in.
 */
package app.sdk;

import android.content.Context;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ContextProviderDefinition extends Lambda implements Function2 {
    /**
     * One shared instance; the 2 given to Lambda is the number of arguments invoke takes.
     */
    public static final ContextProviderDefinition INSTANCE = new ContextProviderDefinition(2);

    @Override
    public final Object invoke(Object p0, Object p1) {
        Scope dependencyScope = (Scope) p0;
        ParametersHolder parametersHolder = (ParametersHolder) p1;
        Intrinsics.checkNotNullParameter(dependencyScope, "$this$single");
        // The parameters are checked for null but otherwise unused.
        Intrinsics.checkNotNullParameter(parametersHolder, "");
        // Looks up Context by its Kotlin class with no qualifier and no parameters, so a Context
        // must already be registered in the scope.
        return new ConfigProvider((Context) dependencyScope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }

    public ContextProviderDefinition(int i) {
        super(i);
    }
}
