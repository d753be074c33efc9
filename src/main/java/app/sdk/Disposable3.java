/*
 * Declares a single dispose method for objects that can be released.
 */
package app.sdk;

public interface Disposable3 {

    void dispose();
}
