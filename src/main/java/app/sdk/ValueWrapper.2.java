/*
 * Immutable holder for a single value of any type, which may be null.
 */
package app.sdk;

public final class ValueWrapper {

    public final Object value;

    public ValueWrapper(Object value) {
        this.value = value;
    }
}
