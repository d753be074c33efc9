/*
 * A zero-argument function that defers resolution: each invoke asks the Koin scope to resolve the
 * stored class again, passing the parameters initializer and the ValueProvider5.
 */
package app.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KClass;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class DeferredValue2 extends Lambda<Object> implements Function0<Object> {

    public final Scope owner;
    public final ValueProvider5 scope;
    public final KClass<?> typeInfo;
    public final Function0<ParametersHolder> initializer;

    @SuppressWarnings("unchecked")
    public DeferredValue2(Scope scope, ValueProvider5 valueProvider5, KClass<?> cls, Function0<? extends ParametersHolder> initializer) {
        // Arity zero matches Function0.
        super(0);
        this.owner = scope;
        this.scope = valueProvider5;
        this.typeInfo = cls;
        // The cast only drops the wildcard; Function0 only produces values, so results still read
        // as ParametersHolder.
        this.initializer = (Function0<ParametersHolder>) initializer;
    }

    @Override
    public Object invoke() {
        return this.owner.resolve(this.initializer, this.typeInfo, this.scope);
    }
}
