/*
 * Delegate contract that reads and writes a value for an owner object and a property handle.
 */
package app.sdk;

public interface ReadWriteProperty<T, V> {
    V getValue(T thisRef, ValueHolder5<?> property);

    void setValue(T thisRef, ValueHolder5<?> property, V value);
}
