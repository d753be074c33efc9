/*
 * Shared zero-argument function whose invoke always returns null; SingletonHolder passes its
 * static instance to ValueProviders.create.
 */
package app.sdk;

public final class SingletonHolder$Initializer extends LambdaBase implements NoArgFunction {
    public static final SingletonHolder$Initializer instance = new SingletonHolder$Initializer(0);

    public SingletonHolder$Initializer(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
