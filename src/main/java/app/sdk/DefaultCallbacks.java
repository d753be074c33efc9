/*
 * Interface with no methods, plus a shared empty implementation named DEFAULT.
 */
package app.sdk;

public interface DefaultCallbacks {
    DefaultCallbacks DEFAULT = new DefaultCallbacks() {
    };
}
