package app.sdk;

public final class DeferredValue2 extends Lambda<Object> implements Function0<Object> {

    public final Scope2 owner;
    public final ValueProvider5 scope;
    public final KClass<?> typeInfo;
    public final Function0<ParamHolder> initializer;

    @SuppressWarnings("unchecked")
    public DeferredValue2(Scope2 scope, ValueProvider5 valueProvider5, KClass<?> cls, Function0<? extends ParamHolder> initializer) {
        // Arity 0: takes no arguments.
        super(0);
        this.owner = scope;
        this.scope = valueProvider5;
        this.typeInfo = cls;
        this.initializer = (Function0<ParamHolder>) initializer;
    }

    @Override
    public Object invoke() {
        // Resolution is deferred until invoke. Each call resolves again, because nothing is cached
        // here.
        return this.owner.resolve(this.initializer, this.typeInfo, this.scope);
    }
}
