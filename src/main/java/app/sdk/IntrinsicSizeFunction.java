/*
 * Two-argument function, shared through one instance, that returns an IntrinsicMeasure's intrinsic
 * size for an int.
 */
package app.sdk;

public final class IntrinsicSizeFunction extends Lambda implements Function2 {
    public static final IntrinsicSizeFunction instance = new IntrinsicSizeFunction(2);

    @Override
    public final Object invoke(Object object, Object object2) {
        IntrinsicMeasure measurable = (IntrinsicMeasure) object;
        // Any Number is accepted and truncated to int.
        int intValue = ((Number) object2).intValue();
        Intrinsics.checkNotNullParameter(measurable, "$this$intrinsicSize");
        return measurable.intrinsicSize(intValue);
    }

    public IntrinsicSizeFunction(int i) {
        super(i);
    }
}
