/*
 * Value provider whose getValue returns a new MeasureState on each call.
 */
package app.sdk;

public class DefaultMeasurer implements ValueProvider8 {
    public void onMeasure(float x, float y, MeasureScope measureScope) {
        throw null;
    }

    @Override 
    public final Object getValue() {
        return new MeasureState();
    }
}
