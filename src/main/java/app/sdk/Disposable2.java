/*
 * Declares one method, dispose, taking no arguments and returning nothing.
 */
package app.sdk;

public interface Disposable2 {
    void dispose();
}
