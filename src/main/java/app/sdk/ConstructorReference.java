/*
 * Kotlin function reference whose invoke turns a reflected Constructor into a new
 * ConstructorWrapper; the name, owner and JVM signature describe that constructor.
 */
package app.sdk;

import java.lang.reflect.Constructor;

/**
 * Function reference to the {@link ConstructorWrapper} constructor.
 */
public final class ConstructorReference
        extends FunctionReference implements Function1 {
    public ConstructorReference(int max) { super(max); }

    /**
     * One shared reference with arity 1, matching invoke's single Constructor argument.
     */
    public static final ConstructorReference instance =
        new ConstructorReference(1);

    @Override
    public final String getName() { return "<init>"; }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.factory.getOrCreateKotlinClass(ConstructorWrapper.class);
    }

    @Override
    public final String getSignature() {
            return "<init>(Ljava/lang/reflect/Constructor;)V";
    }

    @Override
    public final Object invoke(Object ctx) {
        Constructor p0 = (Constructor) ctx;
        // A null argument fails here, named p0.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new ConstructorWrapper(p0);
    }
}
