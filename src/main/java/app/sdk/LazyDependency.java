package app.sdk;

public final class LazyDependency extends rg6 implements y44 {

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
