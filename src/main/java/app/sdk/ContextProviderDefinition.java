package app.sdk;

import android.content.Context;

public final class ContextProviderDefinition extends Lambda implements Function2 {
    public static final ContextProviderDefinition INSTANCE = new ContextProviderDefinition(2);

    @Override
    public final Object invoke(Object p0, Object p1) {
        DependencyScope dependencyScope = (DependencyScope) p0;
        ParametersHolder parametersHolder = (ParametersHolder) p1;
        Intrinsics.f(dependencyScope, "$this$single");
        Intrinsics.f(parametersHolder, "");
        return new ConfigProvider((Context) dependencyScope.b(null, Reflection.a.b(Context.class), null));
    }

    public ContextProviderDefinition(int i) {
        super(i);
    }
}
