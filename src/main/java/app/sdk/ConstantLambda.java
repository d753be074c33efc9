/*
 * Single-argument function that null-checks its ViewModelHolder argument and then always returns
 * the KotlinType given at construction.
 */
package app.sdk;

public final class ConstantLambda extends Lambda implements Function1 {
    public final KotlinType value;

    public ConstantLambda(KotlinType kotlinType) {
        super(1);
        this.value = kotlinType;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((ViewModelHolder) obj, "it");
        return this.value;
    }
}
