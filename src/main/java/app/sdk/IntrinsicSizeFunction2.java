/*
 * A shared two-argument function: casts the first argument to IntrinsicMeasured, converts the
 * second Number to int, and returns that measurable's intrinsicSize for it.
 */
package app.sdk;

public final class IntrinsicSizeFunction2 extends Lambda implements Function2 {
    public static final IntrinsicSizeFunction2 INSTANCE = new IntrinsicSizeFunction2(2);

    public IntrinsicSizeFunction2(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        IntrinsicMeasured measurable = (IntrinsicMeasured) obj;
        int intValue = ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(measurable, "$this$intrinsicSize");
        return measurable.intrinsicSize(intValue);
    }
}
