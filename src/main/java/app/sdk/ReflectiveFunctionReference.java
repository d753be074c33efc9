/*
 * Callable reference that resolves its reflected KFunction lazily through Reflection.factory and
 * answers invoke by reading the value of a bound reference.
 */
package app.sdk;

public class ReflectiveFunctionReference extends CallableReference implements KFunction {
    public ReflectiveFunctionReference(Object receiver, Class cls, String name, String signature, int flags) {
        super(receiver, cls, name, signature, flags);
    }

    @Override
    public final KFunctionBase computeReflected() {
        return Reflection.factory.reflect(this);
    }

    @Override
    public final Object invoke() {
        // Works only when the instance is also a BoundReference; otherwise the cast throws
        // ClassCastException.
        return ((ReferenceHolder.BoundReference) this).get();
    }
}
