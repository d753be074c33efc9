/*
 * A Kotlin function reference to the FieldElement constructor, so it can be passed wherever a
 * one-argument function is expected. The name, owner and signature describe that constructor for
 * reflection. invoke rejects a null Field and wraps the Field in a new FieldElement. INSTANCE is
 * the shared instance.
 */
package app.sdk;

import java.lang.reflect.Field;

public final class FieldWrapperConstructor extends FunctionReference implements Function1 {
    public static final FieldWrapperConstructor INSTANCE = new FieldWrapperConstructor(1);

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final DeclarationContainer getOwner() {
        return ReflectionSupport.factory.getKotlinClass(FieldElement.class);
    }

    @Override
    public final String getSignature() {
        return "<init>(Ljava/lang/reflect/Field;)V";
    }

    @Override
    public final Object invoke(Object o) {
        Field field = (Field) o;
        Intrinsics.checkNotNullParameter(field, "p0");
        return new FieldElement(field);
    }

    public FieldWrapperConstructor(int arity) {
        super(arity);
    }
}
