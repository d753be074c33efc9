/*
 * Node attached to a parent node that holds one fixed value and returns it from getValue.
 */
package app.sdk;

public final class ValueHolder8 extends BaseNode implements HasValue {
    public final Object value;

    public ValueHolder8(Object obj, ParentNode parent) {
        super(parent);
        this.value = obj;
    }

    @Override
    public final Object getValue() {
        return value;
    }
}
