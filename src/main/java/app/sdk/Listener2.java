/*
 * Callback with a single onComplete method that takes and returns nothing.
 */
package app.sdk;

public interface Listener2 {
    public void onComplete();
}
