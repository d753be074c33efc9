/*
 * State holder whose observable source sits in the mutable stateValue field.
 */
package app.sdk;

public final class ValueHolder6<T> extends StateBase<T> {
    public ObservableSource2<T> stateValue;

    public ValueHolder6(Owner owner) {
    }
}
