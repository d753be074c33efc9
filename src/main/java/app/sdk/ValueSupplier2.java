/*
 * Function that reads the observable state's current offset on each call and wraps its packedValue
 * in a new OffsetValue.
 */
package app.sdk;
import kotlin.jvm.internal.Lambda;

public final class ValueSupplier2 extends Lambda implements Func0 {
    public final ObservableState<OffsetValue> stateSource;

    public ValueSupplier2(ObservableState<OffsetValue> state) {
        super(0);
        this.stateSource = state;
    }

    @Override
    public final Object invoke() {
        return new OffsetValue(this.stateSource.getValue().packedValue);
    }
}
