/*
 * Read-only holder exposing a current value of type T.
 */
package app.sdk;

public interface State<T> {
    T getValue();
}
