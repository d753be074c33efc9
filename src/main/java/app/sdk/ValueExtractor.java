/*
 * Function of one argument that casts it to ValueBox, rejects null with the parameter name "it",
 * and returns the box's value.
 */
package app.sdk;

public final class ValueExtractor extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object item) {
        ValueBox box = (ValueBox) item;
        Intrinsics.checkNotNullParameter(box, "it");
        return box.value;
    }

    /**
     * Shared arity-1 instance, so callers need not create their own.
     */
    public static final ValueExtractor INSTANCE = new ValueExtractor(1);

    public ValueExtractor(int arity) {
        super(arity);
    }
}
