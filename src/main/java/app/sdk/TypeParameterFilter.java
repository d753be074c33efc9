/*
 * One-argument predicate, shared through INSTANCE, that returns true when a type's constructor
 * declares an AliasClassifier or a TypeParameterDescriptor, and false otherwise, including when
 * there is no declaration.
 */
package app.sdk;

public final class TypeParameterFilter extends Lambda implements Function1 {
    public static final TypeParameterFilter INSTANCE;

    static {
        INSTANCE = new TypeParameterFilter(1);
    }

    public TypeParameterFilter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object argument) {
        // The argument must be a ResolvedType; any other object fails here with
        // ClassCastException.
        KotlinType type = (ResolvedType)argument;
        Intrinsics.checkNotNullParameter(type, "it");
        Classifier classifier = type.getConstructor().getDeclaration();
        // A null declaration short-circuits to false; the boolean result is boxed to fit the
        // Object return type.
        return classifier != null && (classifier instanceof AliasClassifier || classifier instanceof TypeParameterDescriptor);
    }
}
