package app.sdk;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class LazyDependency extends Lambda implements Function0 {

    public final DependencyScope scope;

    public LazyDependency(final DependencyScope scope) {
        super(0);
        this.scope = scope;
    }

    /**
     * Each call resolves ResolvedService from the scope again; nothing is cached here.
     */
    @Override
    public final Object invoke() {
        return this.scope.resolve(null, g09.a.b(ResolvedService.class), null);
    }
}
